package app.input;

import android.content.Context;
import android.widget.EditText;

/** The text field of an input panel. */
public class InputEditText extends EditText {

    public InputEditText(Context context) {
        super(context);
    }
}
