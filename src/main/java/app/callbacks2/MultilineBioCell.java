package app.callbacks2;

import android.content.Context;
import android.widget.FrameLayout;

/** A selectable option row of the gift crafting sheet. */
public class MultilineBioCell extends FrameLayout {

    public MultilineBioCell(Context context) {
        super(context);
    }
}
