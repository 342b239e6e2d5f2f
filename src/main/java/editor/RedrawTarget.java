package editor;

import android.view.View;

/** Holds the view to redraw. */
public class RedrawTarget {
    public View view;
}
