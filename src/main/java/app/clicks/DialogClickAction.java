/*
 * A dialog button whose click closes the transfer sheet it was built with, if any, whatever button
 * was pressed.
 */
package app.clicks;

import android.content.DialogInterface;

import app.callbacks2.ChatPreviewFragment;
import app.chat.ui.TransferSheet;

/** A dialog button's action (kind 20: after "insufficient funds", the transfer sheet is closed too). */
public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final ChatPreviewFragment sheet;
    public final TransferSheet transferSheet;

    public DialogClickAction(int kind, ChatPreviewFragment sheet, TransferSheet transferSheet) {
        this.kind = kind;
        this.sheet = sheet;
        this.transferSheet = transferSheet;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Null when built without a transfer sheet; the click then changes nothing here.
        if (transferSheet != null) {
            transferSheet.dismiss();
        }
    }
}
