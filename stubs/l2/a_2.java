// Stands in for media3's AnalyticsListener.EventTime: when and where in the timeline an event happened.
package l2;

public final class a_2 {
    public final long a;

    public a_2(long realtimeMs) {
        this.a = realtimeMs;
    }
}
