/*
 * Responds to scroll changes in the view tree, with the action chosen by kind. Kind 0 runs a
 * WalletTask. Kind 1 forwards the scroll to an ActionsFragment only while its popup is shown. Any
 * other kind hides a WordField's popup if it is showing.
 */
package org.telegram.ui.Wallet;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final Object target;

    public ScrollChangedListener(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public void onScrollChanged() {
        switch (kind) {
            case 0:
                ((WalletTask) target).run();
                return;
            case 1:
                ActionsFragment fragment = (ActionsFragment) target;
                if (fragment.popupShown) {
                    fragment.onListScrolled();
                    return;
                }
                return;
            default:
                WordField field = (WordField) target;
                PopupWindow popupWindow = field.popup;
                // A popup that is missing or already hidden is left alone.
                if (popupWindow != null && popupWindow.isShowing()) {
                    field.hidePopup();
                    return;
                }
        }
    }
}
