package widgets;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/** The view showing text suggestions for an input field. */
public class SuggestionsHost extends FrameLayout {
    /** The input field the suggestions go into. */
    public static final class InputField {
        public final EditText editText;

        public InputField(EditText editText) {
            this.editText = editText;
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

    public InputField inputField;

    public SuggestionsHost(Context context) {
        super(context);
    }
}
