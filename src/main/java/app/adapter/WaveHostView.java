package app.adapter;

import android.content.Context;
import android.view.View;

/** The view waves are drawn over; a locked view ignores drags. */
public class WaveHostView extends View {
    public boolean locked;

    public WaveHostView(Context context) {
        super(context);
    }
}
