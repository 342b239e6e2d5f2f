package actions;

import android.view.View;

import org.telegram.ui.Components.PlayerController;

/** Click on a popup menu row: runs the row's action, then closes the popup when dismiss is set. */
public final class ClickAction implements View.OnClickListener {
    public final Runnable action;
    public final boolean dismiss;
    public final PlayerController popup;

    public ClickAction(Runnable action, boolean dismiss, PlayerController popup) {
        this.action = action;
        this.dismiss = dismiss;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (action != null) action.run();
        if (dismiss) popup.dismiss();
    }
}
