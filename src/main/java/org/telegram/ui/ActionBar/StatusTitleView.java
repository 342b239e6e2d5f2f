package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.TextView;

/** A title whose subtitle (setSubtitle) shows a status such as "loading"; null hides it. */
public class StatusTitleView extends TextView {
    public CharSequence subtitle;

    public StatusTitleView(Context context) {
        super(context);
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }
}
