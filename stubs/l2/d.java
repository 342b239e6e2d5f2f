// Stands in for a media3 analytics event (obfuscated): the event time and which callback to send.
package l2;

public final class d {
    public final a_2 a;
    public final int b;

    public d(a_2 eventTime, int kind) {
        this.a = eventTime;
        this.b = kind;
    }
}
