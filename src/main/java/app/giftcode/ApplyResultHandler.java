package app.giftcode;

import app.giftcells.ApplyButtonHolder;

/**
 * The answer to applying a gift code: kind 1 success (the code is applied, applying is off),
 * kind 0 error (kept for the sheet to show); both stop the button's progress.
 */
public class ApplyResultHandler implements org.telegram.messenger.Utilities.Callback<Object> {
    public final GiftCodeController controller;
    public final ApplyButtonHolder button;
    public final int kind;

    public ApplyResultHandler(GiftCodeController controller, ApplyButtonHolder button, int kind) {
        this.controller = controller;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void run(Object result) {
        button.setLoading(false);
        if (kind == 1) {
            controller.applied = true;
            controller.canApply = false;
        } else {
            controller.error = result instanceof org.telegram.tgnet.TLRPC.TL_error ? (org.telegram.tgnet.TLRPC.TL_error) result : null;
        }
    }
}
