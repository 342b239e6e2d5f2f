package reactions;

import android.content.Context;
import android.widget.EditText;

/** The field of a chat's reactions setting, holding the chosen reactions as emoji spans. */
public class ReactionsEditText extends EditText {
    public ReactionsEditText(Context context) {
        super(context);
    }

    public int getEditTextSelectionEnd() {
        return getSelectionEnd();
    }
}
