package app.fragments;

import app.theme.ThemeMultiAdapter;

import org.telegram.ui.Components.AnimatedProperty;

/** A panel swiped down to close; its vertical offset is animated through swipeOffsetProperty. */
public class SwipeablePanel {
    public static final AnimatedProperty swipeOffsetProperty = new AnimatedProperty("swipeOffsetY", new ThemeMultiAdapter(12), new ThemeMultiAdapter(13));

    private float swipeOffsetY;

    public void setSwipeOffsetY(float offset) {
        swipeOffsetY = offset;
    }

    public float getSwipeOffsetY() {
        return swipeOffsetY;
    }
}
