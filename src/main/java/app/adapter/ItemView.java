package app.adapter;

import android.content.Context;
import android.view.View;

/** A list item view that pops (scale 1 and up) when it changes. */
public class ItemView extends View {
    public float scale = 1f;

    public ItemView(Context context) {
        super(context);
    }
}
