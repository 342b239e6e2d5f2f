package org.telegram.ui.Components;

/** A dialog choosing a pair of values (first, second); the choice goes to the listener when applied. */
public class SelectionDialog {
    public interface Listener {
        void onSelected(int first, int second, boolean confirmed);
    }

    public Listener listener;
    public boolean dismissed;

    public void applySelection(int first, int second, boolean confirmed) {
        if (listener != null) {
            listener.onSelected(first, second, confirmed);
        }
    }

    public void dismiss() {
        dismissed = true;
    }
}
