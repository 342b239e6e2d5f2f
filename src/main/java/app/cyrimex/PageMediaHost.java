package app.cyrimex;

import org.telegram.ui.TextureOverlay;

/** The page editor's screen as media code sees it: the editor, and the overlay of a media transition. */
public class PageMediaHost {
    public PageEditorLayout editor;
    public TextureOverlay textureOverlay;
    public boolean transitionClosing;
    public int transitionViewId;

    /** Whether the page has changes not yet sent. */
    public boolean changed;

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /** A media open/close transition ended for the view with the given id. */
    public void finishTransition(boolean isClosing, int viewId, int textureMode, long duration, boolean animated) {
        transitionClosing = isClosing;
        transitionViewId = viewId;
    }
}
