package app.bots;

import org.telegram.ui.Components.OverlayDrawable;

/** The overlay over a bot's screen and the screen it covers. */
public class OverlayController {

    /** The screen under the overlay. */
    public interface Host {
        void setOverlayShown(boolean shown);

        /** A span of a message text was clicked (the message cell, message, view and span). */
        default void onSpanClick(Object link, android.view.View cell, org.telegram.messenger.MessageObject message,
                android.view.View itemView, float x, float y, spans.SpanInfo span, boolean longPress, boolean alt,
                boolean shift, boolean fromPreview) {
        }
    }

    public OverlayDrawable overlay;
    public Host fragment;
}
