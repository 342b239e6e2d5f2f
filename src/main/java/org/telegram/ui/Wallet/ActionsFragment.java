package org.telegram.ui.Wallet;

import android.widget.PopupWindow;

import org.telegram.ui.ActionBar.BaseFragment;

/** The wallet's actions screen; its options popup closes when the list scrolls under it. */
public class ActionsFragment extends BaseFragment {
    public PopupWindow popup;
    public boolean popupShown;

    public void onListScrolled() {
        if (popup != null) {
            popup.dismiss();
        }
        popupShown = false;
    }
}
