package app.adapter;

import android.content.Context;
import android.view.View;

/** A list row redrawn on each frame of its animation. */
public class ListRow extends View {

    public ListRow(Context context) {
        super(context);
    }
}
