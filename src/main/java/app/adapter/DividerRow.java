package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A row with a primary view and a secondary (dimmer) one that fade in together. */
public class DividerRow extends FrameLayout {
    public final View primary;
    public final View secondary;

    public DividerRow(Context context) {
        super(context);
        primary = new View(context);
        secondary = new View(context);
        addView(primary);
        addView(secondary);
    }
}
