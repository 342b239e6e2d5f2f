/*
 * Themes a uk0 list view and computes pixel heights for a PageBlockHolder's blocks. Each height
 * passes the item count or rowCount with fixed constants to i0.a_2.e and then through
 * AndroidUtilities.dp; a null holder or a count of zero or less gives 0.
 */
package app.ui.helpers;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.uk0;

import app.cyrimex.PageBlockHolder;

public abstract class ListLayoutHelper {
    public static void applyTheme(uk0 view, ActionBarHost resources) {
        // A null host falls back to the global theme's dark state.
        boolean res = resources != null ? resources.isDark() : Theme.isCurrentThemeDark();
        view.r(Theme.getColor(Theme.Ci, resources), res);
    }

    public static int measureTopItems(PageBlockHolder layer) {
        int element;
        if (!(layer == null)) {
            element = layer.items.size();
        } else {
            element = 0;
        }
        if (element <= 0) {
            return 0;
        }
        return AndroidUtilities.dp(i0.a_2.e(element,1,16,12));
    }

    public static int measureTotalHeight(PageBlockHolder layout) {
        int rows;
        int itemsHeight;
        if (layout == null) {
            return 0;
        }
        itemsHeight = measureTopItems(layout);
        // A negative rowCount counts as 0 and adds nothing; the total includes the top items but
        // not measureBottomItems.
        rows = Math.max(0, layout.rowCount);
        return itemsHeight + (rows > 0 ? AndroidUtilities.dp(i0.a_2.e(rows,1,24,28)) : 0);
    }

    public static int measureBottomItems(PageBlockHolder layer) {
        int element;
        if (!(layer == null)) {
            element = layer.items.size();
        } else {
            element = 0;
        }
        if (element <= 0) {
            return 0;
        }
        // Differs from measureTopItems only in the last constant, 8 instead of 12.
        return AndroidUtilities.dp(i0.a_2.e(element,1,16,8));
    }
}
