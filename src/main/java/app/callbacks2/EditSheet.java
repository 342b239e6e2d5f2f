package app.callbacks2;

import android.content.Context;
import android.widget.EditText;

import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.ListBottomSheet;

/** A sheet with one text field; the keyboard opens on it once the sheet shows. */
public class EditSheet extends ListBottomSheet {
    public final EditText editField;

    public EditSheet(Context context) {
        super(context, null);
        editField = new EditTextBoldCursor(context);
        containerView.addView(editField);
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }
}
