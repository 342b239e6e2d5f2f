package groupcall;

import app.bridge2.PhotoViewer2;

/** Runs when the viewer opened from a group call view is dismissed: it lets go of the view's callbacks. */
public final class ViewerCloseCallback implements Runnable {
    public final int kind;
    public final CallContainerView view;
    public final PhotoViewer2 viewer;

    public ViewerCloseCallback(int kind, CallContainerView view, PhotoViewer2 viewer) {
        this.kind = kind;
        this.view = view;
        this.viewer = viewer;
    }

    @Override
    public void run() {
        if (viewer.onCloseAction != null) {
            Runnable action = viewer.onCloseAction;
            viewer.onCloseAction = null;
            action.run();
        }
        viewer.onDismissListener = null;
    }
}
