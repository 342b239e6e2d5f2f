package app.cyrimex;

import android.text.Editable;

/** Events of a block's own input field (a details block title): keys, paste, text, focus and selection. */
public interface EditTextCallbacks {
    boolean onDeleteAtStart(EditText2 editText);

    boolean onDeleteForward(EditText2 editText);

    void onPasteText(CharSequence text);

    void onSelectionChanged(EditText2 editText, int start, int end);

    void onSelectionRange(int start, int end);

    void onEnter(EditText2 editText);

    void onTextChanged(Editable text);

    void onRemoveRequested();

    boolean handleBack();

    boolean onNavigate(boolean last);

    void onFocused(EditText2 editText);
}
