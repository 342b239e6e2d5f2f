package app.recorder;

/** Session step with the capture's sample count and the level (RMS) of its latest chunk. */
public final class LevelUpdateTask implements Runnable {
    public final AdSessionCache cache;
    public final long token;
    public final long samples;
    public final double level;

    public LevelUpdateTask(AdSessionCache cache, long token, long samples, double level) {
        this.cache = cache;
        this.token = token;
        this.samples = samples;
        this.level = level;
    }

    @Override
    public void run() {
        RecordingSession session = (RecordingSession) cache.owner;
        if (token == session.expectedToken) {
            session.capturedSamples = samples;
            session.level = level;
        }
    }
}
