package app.bots;

import org.telegram.ui.Components.OverlayDrawable;

/** The overlay over a bot's screen and the screen it covers. */
public class OverlayController {

    /** The screen under the overlay. */
    public interface Host {
        void setOverlayShown(boolean shown);
    }

    public OverlayDrawable overlay;
    public Host fragment;
}
