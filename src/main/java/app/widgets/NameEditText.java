package app.widgets;

import android.content.Context;

import org.telegram.ui.Components.EditTextBoldCursor;

/** A one-value text field (a name, a title); kind tells the screens' fields apart. */
public class NameEditText extends EditTextBoldCursor {
    public final int kind;

    public NameEditText(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
