package app.chat.ui;

import android.content.DialogInterface;

/**
 * Button answers of the peer selector's dialogs, by kind: 2 confirms the action row (runs the sheet's
 * actionCellCallback and closes the sheet); 1 is the peer action dialog's answer (the list is refreshed).
 */
public final class SheetListener implements DialogInterface.OnClickListener {
    public final PeerSelectorSheet sheet;
    public final int kind;

    public SheetListener(PeerSelectorSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            if (sheet.actionCellCallback != null) {
                sheet.actionCellCallback.run();
            }
            sheet.dismiss();
            return;
        }
        sheet.updateItems(true, true);
        sheet.updateButton();
    }
}
