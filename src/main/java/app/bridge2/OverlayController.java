package app.bridge2;

import android.view.View;

/** Keeps an overlay view in step with the screen under it. */
public class OverlayController {
    public View overlayView;

    public void refresh(boolean animated) {
        if (overlayView != null) {
            overlayView.invalidate();
        }
    }
}
