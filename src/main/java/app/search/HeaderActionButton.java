package app.search;

import android.content.Context;
import android.widget.TextView;

/** A text button in a screen's action bar (e.g. "done"). */
public class HeaderActionButton extends TextView {
    public final Object owner;

    public HeaderActionButton(Object owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
