package app.search;

import android.content.Context;
import android.view.View;

/** An item of a PickerListView; the one of highest priority wins when the list rests. */
public class PickerItemView extends View {
    public float priority;

    public PickerItemView(Context context) {
        super(context);
    }
}
