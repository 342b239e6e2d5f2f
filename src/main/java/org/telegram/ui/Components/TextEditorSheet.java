/*
 * Wraps a single EditText in a frame so callers can read and replace its text and move the cursor
 * through InputView. The sheet hands that field out through inputField and getInputView.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A sheet with a text input field. */
public class TextEditorSheet {
    /** The input field's frame: the EditText and text access. */
    public static class InputView extends FrameLayout {
        private final EditText editText;

        public InputView(Context context) {
            super(context);
            // The EditText is built and added once here, so every accessor below works on that
            // same child.
            editText = new EditText(context);
            addView(editText);
        }

        public EditText getEditText() {
            return editText;
        }

        public CharSequence getText() {
            return editText.getText();
        }

        public void setText(CharSequence text) {
            editText.setText(text);
        }

        public void setSelection(int index) {
            editText.setSelection(index);
        }
    }

    public InputView inputField;

    public InputView getInputView() {
        return inputField;
    }
}
