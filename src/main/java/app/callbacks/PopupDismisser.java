/*
 * Runnable that acts on the popup held by a PlayerController when it runs. Depending on the mode,
 * it either dismisses the holder or hides the soft keyboard from the popup window's content view.
 * The mode is fixed at construction, so one instance performs the same action every time it runs,
 * whether it is run directly or posted to a handler.
 */
package app.callbacks;

import android.widget.PopupWindow;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.PlayerController;

public final class PopupDismisser implements Runnable {
    public final int mode;
    public final PlayerController popupHolder;

    public PopupDismisser(PlayerController popupHolder, int mode) {
        this.mode = mode;
        this.popupHolder = popupHolder;
    }

    @Override
    public final void run() {
        // Modes 0, 7 and any unlisted number dismiss the holder. Modes 1 to 6 only hide the
        // keyboard and leave the popup open.
        switch (this.mode) {
            case 0:
                this.popupHolder.dismiss();
                break;
            case 1: {
                // The window is read from the holder at run time rather than captured at
                // construction, so it reflects the holder's current state. When it is null,
                // nothing happens.
                PopupWindow w = this.popupHolder.popupWindow;
                if (w != null) {
                    AndroidUtilities.hideKeyboard(w.getContentView());
                    break;
                }
                break;
            }
            case 2: {
                PopupWindow w = this.popupHolder.popupWindow;
                if (w != null) {
                    AndroidUtilities.hideKeyboard(w.getContentView());
                    break;
                }
                break;
            }
            case 3: {
                PopupWindow w = this.popupHolder.popupWindow;
                if (w != null) {
                    AndroidUtilities.hideKeyboard(w.getContentView());
                    break;
                }
                break;
            }
            case 4: {
                PopupWindow w = this.popupHolder.popupWindow;
                if (w != null) {
                    AndroidUtilities.hideKeyboard(w.getContentView());
                    break;
                }
                break;
            }
            case 5: {
                PopupWindow w = this.popupHolder.popupWindow;
                if (w != null) {
                    AndroidUtilities.hideKeyboard(w.getContentView());
                    break;
                }
                break;
            }
            case 6: {
                PopupWindow w = this.popupHolder.popupWindow;
                if (w != null) {
                    AndroidUtilities.hideKeyboard(w.getContentView());
                    break;
                }
                break;
            }
            case 7:
                this.popupHolder.dismiss();
                break;
            default:
                this.popupHolder.dismiss();
                break;
        }
    }
}
