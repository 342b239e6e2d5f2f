package org.telegram.ui.Components;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A search box: one text input; the owner hears its text through a TextWatcher. */
public class SearchField extends FrameLayout {
    public final EditText input;

    public SearchField(Context context, TextWatcher watcher) {
        super(context);
        input = new EditText(context);
        input.setSingleLine(true);
        input.addTextChangedListener(watcher);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
