package app.cyrimex;

import android.widget.EditText;

import org.telegram.ui.Components.PlayerController;

/** Makes the popup that shows command suggestions under a block's input field. */
public interface CommandPopupFactory {
    PlayerController createPopup(EditText anchor);
}
