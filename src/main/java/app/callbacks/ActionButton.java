package app.callbacks;

import android.content.Context;
import android.widget.TextView;

/** A row's action button; taps on the row are passed on to it. */
public class ActionButton extends TextView {
    public ActionButton(Context context) {
        super(context);
    }
}
