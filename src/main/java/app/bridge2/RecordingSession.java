package app.bridge2;

/** The camera recording of a viewer. */
public class RecordingSession {
    public final PhotoViewer2 viewer;

    public RecordingSession(PhotoViewer2 viewer) {
        this.viewer = viewer;
    }
}
