package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.TextView;

/** A title whose subtitle (i) shows a status such as "loading"; null hides it. */
public class i5_2 extends TextView {
    public CharSequence subtitle;

    public i5_2(Context context) {
        super(context);
    }

    public void i(CharSequence subtitle) {
        this.subtitle = subtitle;
    }
}
