package org.telegram.ui.Wallet;

/** A confirmation sheet's state: it completes once, when dismissed (see DismissListener kind 0). */
public class ConfirmSheet {
    /** Told once when the sheet completes. */
    public interface Listener {
        void onComplete();
    }

    public final Listener listener;
    /** Run when the sheet is dismissed, before the listener is told; may be null. */
    public TaskRunnable dismissAction;
    public boolean dismissed;
    public boolean completed;

    public ConfirmSheet(Listener listener) {
        this.listener = listener;
    }
}
