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

    /** The shown mode (0, 1 or 2) and the view of each mode; a view left is hidden once its switch is over. */
    public int currentMode;
    public android.view.View firstModeView;
    public android.view.View secondModeView;
    public android.view.View thirdModeView;
    /** Told once whether the pending offset change ended at the start (true) or was pushed to the end (false). */
    public org.telegram.messenger.CompletionCallback pendingCallback;
    /** The content offset last applied, and whether it was animated. */
    public int offset;
    public int offsetY;
    public boolean offsetAnimated;

    /** Shows the current mode's view. */
    public void refreshState() {
        android.view.View[] views = {firstModeView, secondModeView, thirdModeView};
        if (currentMode >= 0 && currentMode < views.length && views[currentMode] != null) {
            views[currentMode].setVisibility(android.view.View.VISIBLE);
        }
    }

    /** The step posted after a mode switch: the screen's state is shown again. */
    public static void onDelayedAction(PageMediaHost host) {
        host.refreshState();
    }

    public void applyOffset(int offset, int offsetY, boolean animated) {
        this.offset = offset;
        this.offsetY = offsetY;
        offsetAnimated = animated;
    }

    /** A media open/close transition ended for the view with the given id. */
    public void finishTransition(boolean isClosing, int viewId, int textureMode, long duration, boolean animated) {
        transitionClosing = isClosing;
        transitionViewId = viewId;
    }
}
