package app.fragments;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The draggable container of a web sheet: its content sits at forceOffsetY plus the user's swipe
 * offset; the action bar above follows topActionBarOffsetY.
 */
public class SwipeContainer extends FrameLayout {
    public float forceOffsetY;
    public float topActionBarOffsetY;
    public float swipeOffsetY;
    /** While set, offset changes are applied at once instead of animated. */
    public boolean swipeOffsetAnimationDisallowed;

    public SwipeContainer(Context context) {
        super(context);
    }

    public void setForceOffsetY(float offset) {
        forceOffsetY = offset;
        apply();
    }

    public void setTopActionBarOffsetY(float offset) {
        topActionBarOffsetY = offset;
    }

    public void setSwipeOffsetY(float offset) {
        swipeOffsetY = offset;
        apply();
    }

    public void setSwipeOffsetAnimationDisallowed(boolean value) {
        swipeOffsetAnimationDisallowed = value;
    }

    private void apply() {
        setTranslationY(forceOffsetY + swipeOffsetY);
    }
}
