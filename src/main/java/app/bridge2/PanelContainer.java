package app.bridge2;

import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;

/** The panel holding list pages over the keyboard: its container view and whether the keyboard is up. */
public class PanelContainer {
    /** The state of the panel shown last (0 closed, 1 open, 2 expanded). */
    public static int panelState;

    public final ViewGroup containerView;
    public boolean keyboardVisible;

    public PanelContainer(ViewGroup containerView) {
        this.containerView = containerView;
    }

    public void hideKeyboard() {
        View focus = containerView.findFocus();
        AndroidUtilities.hideKeyboard(focus != null ? focus : containerView);
        keyboardVisible = false;
    }
}
