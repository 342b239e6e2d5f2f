package app.cyrimex;

import android.text.Editable;

/** Events of an input field inside a block (a table cell): keys, text, focus and selection. */
public interface EditTextCallback {
    boolean onEnter(EditText2 editText);

    boolean onDeleteAtStart(EditText2 editText);

    void afterTextChanged(Editable editable);

    void onEditingFinished();

    boolean moveFocus(boolean forward);

    boolean isEditingEnabled();

    void onFocusLost(EditText2 editText);

    void onFocused(EditText2 editText);

    void onSelectionChanged(EditText2 editText, int selStart, int selEnd);

    void onTextPasted(CharSequence text);

    void onSelectionRangeChanged(int start, int end);
}
