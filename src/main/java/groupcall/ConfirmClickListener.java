/*
 * Turns the confirm tap into one call. The three option cells' ticked states go to the callback in
 * the order delete, delete all, restrict, and then the sheet closes.
 */
package groupcall;

import android.view.View;

import org.telegram.ui.ActionBar.SheetDialog;
import org.telegram.ui.Cells.RadioOptionCell;

/** The confirm button of the sheet about a call message: hands the ticked options on and closes the sheet. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final RadioOptionCell deleteOption;
    public final RadioOptionCell deleteAllOption;
    public final RadioOptionCell restrictOption;
    public final MessageActionCallback callback;
    public final SheetDialog sheet;
    public final int kind;

    public ConfirmClickListener(RadioOptionCell deleteOption, RadioOptionCell deleteAllOption, RadioOptionCell restrictOption,
            MessageActionCallback callback, SheetDialog sheet, int kind) {
        this.deleteOption = deleteOption;
        this.deleteAllOption = deleteAllOption;
        this.restrictOption = restrictOption;
        this.callback = callback;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The states are read at tap time, not when the listener is built, so ticks changed after
        // the sheet opened are the ones passed on. The callback runs before dismiss.
        callback.onConfirm(deleteOption.isChecked(), deleteAllOption.isChecked(), restrictOption.isChecked());
        sheet.dismiss();
    }
}
