package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.FrameLayout;

/** A page of the wallet's pager sheet. */
public class v2_2 extends FrameLayout {
    public v2_2(Context context) {
        super(context);
    }
}
