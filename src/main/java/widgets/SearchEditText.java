/*
 * Configures a single-line, borderless, unpadded text field with 16dp text, whose keyboard offers
 * a search action and no full-screen editor.
 */
package widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** The one-line text field of a search bar. */
public class SearchEditText extends EditText {
    public SearchEditText(Context context) {
        super(context);
        setSingleLine(true);
        setBackground(null);
        setPadding(0, 0, 0, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from replacing the screen with its own
        // full-screen editor in landscape.
        setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }
}
