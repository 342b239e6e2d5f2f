package bridge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.Components.ViewPagerAdapter;

/** A pager inside a sheet: shows one page of its adapter at a time. */
public class SheetViewPager extends FrameLayout {

    public final int type;
    public final r2_2 sheet;
    public ViewPagerAdapter adapter;
    public int currentPosition;
    /** The shown page (index 0), as the adapter made it. */
    public final View[] viewPages = new View[1];

    public SheetViewPager(int type, Context context, r2_2 sheet) {
        super(context);
        this.type = type;
        this.sheet = sheet;
    }

    public void setAdapter(ViewPagerAdapter adapter) {
        this.adapter = adapter;
        currentPosition = 0;
        z(false);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public View[] getViewPages() {
        return viewPages;
    }

    /** Goes to the page at position (ignored outside the adapter's pages). */
    public void B(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) return;
        currentPosition = position;
        z(false);
    }

    /** Shows the current page again as the adapter makes it now. */
    public void z(boolean animated) {
        removeAllViews();
        viewPages[0] = null;
        if (adapter == null || adapter.getCount() == 0) return;
        currentPosition = Math.min(currentPosition, adapter.getCount() - 1);
        View page = adapter.createView(currentPosition);
        if (page.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) page.getParent()).removeView(page);
        }
        adapter.bindView(page, currentPosition, adapter.getItemViewType(currentPosition));
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPages[0] = page;
    }

    /** The page count may have changed: lays the pager out again. */
    public void k(boolean animated) {
        requestLayout();
    }
}
