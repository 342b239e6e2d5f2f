package app.bridge2;

/** The picker of a collage's parts, opened over the viewer. */
public class CollagePickerView {
    public final PhotoViewer2 viewer;
    public boolean open;

    public CollagePickerView(PhotoViewer2 viewer) {
        this.viewer = viewer;
    }

    public void setOpen(boolean open, boolean animated) {
        this.open = open;
    }
}
