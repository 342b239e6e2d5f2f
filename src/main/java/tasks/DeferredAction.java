package tasks;

import app.bridge2.PhotoViewer2;

/** Kind 17: ends a switch of the viewer to the collage part at index. */
public final class DeferredAction implements Runnable {
    public final PhotoViewer2 viewer;
    public final int index;
    public final int kind;

    public DeferredAction(PhotoViewer2 viewer, int index, int kind) {
        this.viewer = viewer;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (index >= 0 && index < viewer.collage.entries.size()) {
            viewer.currentEntry = viewer.collage.entries.get(index);
        }
        viewer.switchingEntry = false;
    }
}
