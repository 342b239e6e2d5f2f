/*
 * The whole content of the dialog is a single EditTextBoldCursor. It is exposed as inputField so
 * callers can read the typed text or attach hints and listeners.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import org.telegram.ui.Components.EditTextBoldCursor;

/** A dialog asking for one line of text. */
public class InputDialog extends Dialog {
    public final EditText inputField;

    public InputDialog(Context context) {
        super(context);
        inputField = new EditTextBoldCursor(context);
        setContentView(inputField);
    }
}
