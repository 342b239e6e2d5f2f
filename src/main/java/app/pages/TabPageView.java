package app.pages;

import android.content.Context;
import android.widget.FrameLayout;

/** A page of a tabbed pager. */
public class TabPageView extends FrameLayout {
    public TabPageView(Context context) {
        super(context);
    }
}
