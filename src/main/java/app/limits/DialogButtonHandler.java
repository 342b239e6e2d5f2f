package app.limits;

import android.content.DialogInterface;

/** A button of a limit sheet's dialog: 0 closes the sheet, 1 (replace boost) boosts the chat. */
public class DialogButtonHandler implements DialogInterface.OnClickListener {
    public final LimitReachedSheet sheet;
    public final int kind;

    public DialogButtonHandler(LimitReachedSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            sheet.boostChannel();
        } else {
            sheet.dismiss();
        }
    }
}
