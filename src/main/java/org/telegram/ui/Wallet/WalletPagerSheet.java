/*
 * A sheet whose container holds a SheetViewPager, with extra views gathered in a list and the
 * adapter attached lazily on the first show. selectPage and show share pendingPage: the page is
 * stored and applied to the pager once show has set the adapter. H and J return true only on page
 * 0, and back steps through pages before deferring to super.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bridge.SheetViewPager;
import app.ui.helpers.LayoutUtils;
import app.pages.SwitchPagerAdapter;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/*
 * Bottom sheet hosting a view pager, with an optional footer layout
 * pinned to the bottom.
 */
public final class WalletPagerSheet extends r2_2 {

    public final SheetViewPager pager;
    public final ArrayList<View> extraViews = new ArrayList<>();
    public FrameLayout footerContainer;
    public boolean adapterAttached;
    public Integer pendingPage;

    public WalletPagerSheet(Context context, ActionBarHost hostView, View... initialExtraViews) {
        super(1, context, hostView, true);
        // The varargs are copied into extraViews; calling with none leaves the list empty.
        List<View> initial = Arrays.asList(initialExtraViews);
        if (initial != null) extraViews.addAll(initial);
        ViewGroup container = new SheetContainer(this, context);
        b = container;
        pager = new SheetViewPager(7, context, this);
        // The bottom padding keeps the navigation bar height only until setFooterLayout sets it to
        // zero.
        pager.setPadding(backgroundPaddingLeft, 0, backgroundPaddingLeft, AndroidUtilities.navigationBarHeight);
        container.addView(pager, LayoutUtils.newFrameParamsSized(-1, -1, Gravity.FILL));
    }

    public void selectPage(int page) {
        // Stored so that show can move the pager here after attaching the adapter; the same number
        // also goes to v0 and P.
        pendingPage = page;
        v0(page);
        P(page);
        b.invalidate();
    }

    public void addExtraView(WalletPage page) {
        extraViews.add(page);
        // Before the adapter is attached, the view is only queued in the list.
        if (adapterAttached) {
            pager.z(false);
            pager.k(false);
        }
    }

    public void setFooterLayout(LinearLayout layout) {
        // The footer frame is made once and reused, so later calls replace its single child
        // instead of stacking frames.
        if (footerContainer == null) {
            footerContainer = new FrameLayout(getContext());
            footerContainer.setClipChildren(false);
            footerContainer.setClipToPadding(false);
            b.addView(footerContainer, LayoutUtils.newFrameParamsSized(-1, -2, Gravity.BOTTOM));
        } else {
            footerContainer.removeAllViews();
        }
        footerContainer.addView(layout, LayoutUtils.newFrameParamsSized(-1, -2, Gravity.BOTTOM));
        pager.setPadding(backgroundPaddingLeft, 0, backgroundPaddingLeft, 0);
        b.requestLayout();
    }

    @Override
    public boolean H() {
        return pager.getCurrentPosition() == 0;
    }

    @Override
    public boolean J(MotionEvent ev) {
        return pager.getCurrentPosition() == 0;
    }

    @Override
    public void onBackPressed() {
        int position = pager.getCurrentPosition();
        // On the first page, back goes to the normal sheet handling. Otherwise keyboards on every
        // non-null page are hidden and the pager moves back one page, for example from 2 to 1.
        if (position <= 0) {
            super.onBackPressed();
            return;
        }
        View[] pages = pager.getViewPages();
        for (int i = 0; i < pages.length; i++) {
            View page = pages[i];
            if (page != null) AndroidUtilities.hideKeyboard(page);
        }
        pager.B(position - 1);
    }

    @Override
    public void show() {
        // The flag prevents a second adapter on repeated show calls and makes addExtraView call
        // the pager afterward.
        if (!adapterAttached) {
            adapterAttached = true;
            SwitchPagerAdapter adapter = new SwitchPagerAdapter(this, 3);
            pager.setAdapter(adapter);
        }
        super.show();
        // pendingPage is never cleared, so each later show goes back to the last selected page.
        if (pendingPage != null) {
            pager.B(pendingPage);
        }
    }
}
