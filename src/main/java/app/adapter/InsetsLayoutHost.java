package app.adapter;

import android.view.View;

/** A screen laid out inside the window insets: its content, the overlay above it, and whether it is fullscreen. */
public class InsetsLayoutHost {
    public View contentView;
    public View overlayView;
    public boolean fullscreen;
}
