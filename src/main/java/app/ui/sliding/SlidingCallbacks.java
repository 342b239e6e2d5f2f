package app.ui.sliding;

import android.view.ViewGroup;

/** The layout manager of a list that lives in a sliding layout: a vertical list over the list view it is given. */
public class SlidingCallbacks extends v4.a0_2 {
    public SlidingCallbacks(ViewGroup parent) {
        super(parent);
    }
}
