package app.bridge2;

import android.view.View;

/** Holds the view to redraw. */
public class RedrawHost {
    public final View view;

    public RedrawHost(View view) {
        this.view = view;
    }
}
