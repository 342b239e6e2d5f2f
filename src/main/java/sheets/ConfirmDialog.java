/*
 * Builds an AlertDialog once in the constructor with the given message and one positive button
 * labelled OK that runs onConfirm; show only displays that prebuilt dialog.
 */
package sheets;

import android.content.Context;

import org.telegram.ui.ActionBar.AlertDialog;

/** A dialog asking to confirm message; its positive button runs onConfirm. */
public class ConfirmDialog {
    public final AlertDialog dialog;

    public ConfirmDialog(Context context, CharSequence message, Runnable onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // The listener ignores the dialog and button arguments, so a null onConfirm fails only
        // when the button is pressed.
        builder.setPositiveButton("OK", (d, which) -> onConfirm.run());
        this.dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
