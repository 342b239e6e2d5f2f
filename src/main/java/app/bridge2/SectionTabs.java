/*
 * Keeps one tab selected among the child views: selectTab records the position and marks only the
 * child at that index as selected.
 */
package app.bridge2;

import android.content.Context;
import android.widget.LinearLayout;

/** The tabs of a sectioned page, one per section. */
public class SectionTabs extends LinearLayout {
    /**
     * -1 means no tab has been selected yet.
     */
    public int selected = -1;

    public SectionTabs(Context context) {
        super(context);
    }

    public void selectTab(int position, boolean animated) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
