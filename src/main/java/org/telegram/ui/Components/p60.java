package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;

/** The join-chat alert of an invite link: a is the account, n1 the invite hash. */
public class p60 extends Dialog {
    public final int a;
    public final String n1;

    public p60(Context context, int account, String hash) {
        super(context);
        this.a = account;
        this.n1 = hash;
    }
}
