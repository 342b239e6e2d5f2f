package ads;

/**
 * When a video creative's overlay shows: after waitMillis of playback, for displayMillis, then not
 * again for cooldownMillis; the close button appears after closeDelayMillis.
 */
public final class AdSchedule {
    public final long waitMillis;
    public final long displayMillis;
    public final long cooldownMillis;
    public final long closeDelayMillis;

    public AdSchedule(long waitMillis, long displayMillis, long cooldownMillis, long closeDelayMillis) {
        this.waitMillis = waitMillis;
        this.displayMillis = displayMillis;
        this.cooldownMillis = cooldownMillis;
        this.closeDelayMillis = closeDelayMillis;
    }
}
