package app.dialogs;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog (the kind names the dialog it belongs to). */
public class DialogAction implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
