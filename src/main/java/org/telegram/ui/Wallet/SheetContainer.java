package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.FrameLayout;

/** The content of a WalletPagerSheet: the pager with the footer pinned over its bottom. */
public class SheetContainer extends FrameLayout {
    public final WalletPagerSheet sheet;

    public SheetContainer(WalletPagerSheet sheet, Context context) {
        super(context);
        this.sheet = sheet;
    }
}
