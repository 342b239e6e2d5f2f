package app.recorder;

/** Session step posted when capture has started: the session enters recording (state 3). */
public final class SessionStartTask implements Runnable {
    public final AdSessionCache cache;
    public final long token;
    public final int kind;

    public SessionStartTask(AdSessionCache cache, long token, int kind) {
        this.cache = cache;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecordingSession session = (RecordingSession) cache.owner;
        if (token == session.expectedToken) {
            session.onCaptureStarted();
        }
    }
}
