package app.reveals;

import android.content.Context;
import android.view.View;

/** Dots showing which page of a paged list is shown. */
public class PageIndicator extends View {
    public int selected;

    public PageIndicator(Context context) {
        super(context);
    }

    public void select(int page, boolean animated) {
        if (selected != page) {
            selected = page;
            invalidate();
        }
    }
}
