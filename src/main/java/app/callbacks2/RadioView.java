package app.callbacks2;

import android.content.Context;
import android.view.View;

/** A radio button; selection runs from 0 (off) to 1 (on) while it animates. */
public class RadioView extends View {
    public float selection;

    public RadioView(Context context) {
        super(context);
    }
}
