// Stands in for a media3 session follow-up task (obfuscated), picked by kind.
package o4;

public final class q1_2 {
    public final int kind;

    public q1_2(int kind) {
        this.kind = kind;
    }
}
