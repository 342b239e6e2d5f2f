package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.PopupWindow;

/** The popup the wallet key connect form is shown in. */
public class WalletPopupWindow extends PopupWindow {
    public WalletPopupWindow(Context context) {
        super(context);
    }
}
