package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.FrameLayout;

/** A page added to a WalletPagerSheet after its first ones. */
public class WalletPage extends FrameLayout {
    public WalletPage(Context context) {
        super(context);
    }
}
