package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;

/** The share sheet: shares into the chat dialogId, over parentFragment (may be null). */
public class ShareSheet extends Dialog {
    public final int currentAccount;
    public final BaseFragment parentFragment;
    private final long dialogId;

    public ShareSheet(Context context, int currentAccount, BaseFragment parentFragment, long dialogId) {
        super(context);
        this.currentAccount = currentAccount;
        this.parentFragment = parentFragment;
        this.dialogId = dialogId;
    }

    public long getDialogId() {
        return dialogId;
    }
}
