package app.callbacks2;

import app.chat.ui.TransferSheet;
import app.popups.DepositSheet;

import org.telegram.messenger.ResultCallback3;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Outcome of a gift deposit to a wallet (kind 0): an error text is shown on the gift sheet; any other result
 * closes the deposit and transfer sheets.
 */
public final class DepositResultCallback implements ResultCallback3 {
    public final ChatPreviewFragment sheet;
    public final DepositSheet depositSheet;
    public final TransferSheet transferSheet;
    public final int kind;

    public DepositResultCallback(ChatPreviewFragment sheet, DepositSheet depositSheet, TransferSheet transferSheet, int kind) {
        this.sheet = sheet;
        this.depositSheet = depositSheet;
        this.transferSheet = transferSheet;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof String) {
            BulletinFactory.global().createErrorBulletin((String) result).show();
            return;
        }
        if (depositSheet != null) {
            depositSheet.dismiss();
        }
        if (transferSheet != null) {
            transferSheet.dismiss();
        }
    }
}
