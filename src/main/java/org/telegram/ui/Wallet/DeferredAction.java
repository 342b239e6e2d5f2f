package org.telegram.ui.Wallet;

import app.tools.SharePage;

/** A step run after a share; kind 13: the peer was shared from the share sheet's page, so the sheet closes. */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object item;

    public DeferredAction(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void run() {
        if (kind == 13) {
            ((SharePage) target).shareSheet.dismiss();
        }
    }
}
