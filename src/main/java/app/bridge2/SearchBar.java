package app.bridge2;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/** The search field of a panel page. */
public class SearchBar extends FrameLayout {
    public EditText editText;

    public SearchBar(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }
}
