package app.cyrimex;

import android.text.Editable;

/** Edits in a table row's fields, as the row reports them to the editor. */
public interface PageEditListener {
    void onSelectionChanged(EditText2 field, int selStart, int selEnd);

    void onSelectionStarted(int start, int end);

    boolean isSelectionActive();

    void onTextChanged(Editable source);

    void onTextCommitted(CharSequence text);
}
