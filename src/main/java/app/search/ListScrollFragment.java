package app.search;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ScrollView;

/** A scrolling list of choices where the tapped child is selected and scrolled to the middle. */
public class ListScrollFragment extends ScrollView {
    public boolean userScrolling;
    public View selectedChild;

    public ListScrollFragment(Context context) {
        super(context);
    }

    public void selectChild(View child, boolean animated) {
        if (selectedChild != null) {
            selectedChild.setSelected(false);
        }
        selectedChild = child;
        child.setSelected(true);
    }

    /** Scrolls by (dx, dy); the interpolator is the platform scroller's. */
    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        smoothScrollBy(dx, dy);
    }
}
