package org.telegram.ui;

import android.graphics.Bitmap;

import org.telegram.ui.Wallet.WalletRequest2;

/** UI-thread step of a wallet action; kind 15 hands a request its pictures. */
public final class ActionTask implements Runnable {
    public final Object target;
    public final int id;
    public final Object value;
    public final int kind;

    public ActionTask(Object target, int id, Object value, int kind) {
        this.target = target;
        this.id = id;
        this.value = value;
        this.kind = kind;
    }

    /** Kind 16: runs action once the account's wallet is ready (WalletState.runWhenReady). */
    public ActionTask(int account, Runnable action, org.telegram.ui.Wallet.WalletState wallet) {
        this(action, account, wallet, 16);
    }

    @Override
    public void run() {
        if (kind == 15) {
            ((WalletRequest2) target).onBitmapsReady(id, (Bitmap[]) value);
        } else if (kind == 16) {
            ((org.telegram.ui.Wallet.WalletState) value).runWhenReady((Runnable) target);
        }
    }
}
