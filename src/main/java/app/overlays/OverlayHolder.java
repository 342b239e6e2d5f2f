package app.overlays;

import android.view.View;

/** Holds an overlay view that fades in and out (none: nothing to fade). */
public class OverlayHolder {
    public View overlay;
}
