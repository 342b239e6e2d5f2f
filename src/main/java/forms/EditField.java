package forms;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/** An input row of a form: its text field. */
public class EditField extends FrameLayout {
    public final EditText editText;

    public EditField(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }

    public EditText getEditText() {
        return editText;
    }
}
