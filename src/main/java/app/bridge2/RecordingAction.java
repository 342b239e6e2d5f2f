package app.bridge2;

/** Kind 3: after a recording, the viewer opens the editor on it. */
public final class RecordingAction implements Runnable {
    public final RecordingSession session;
    public final int kind;

    public RecordingAction(RecordingSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        session.viewer.showEditor(true);
    }
}
