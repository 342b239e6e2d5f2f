package org.telegram.ui.Components;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two pages side by side while switching: pages[0] shows, pages[1] comes in (forward from the
 * right). Pages put away are cached by type.
 */
public class PagerLayout extends FrameLayout {
    /** Decides whether a tab may be switched to. */
    public interface TabsDelegate {
        boolean canSwitchTo(int position);
    }

    public final View[] pages = new View[2];
    public final int[] pageTypes = new int[2];
    public final SparseArray<View> cachedPages = new SparseArray<>();
    public TabsDelegate tabsDelegate;
    public int currentPosition;
    public boolean forward;
    public boolean tabsUpdated;

    public PagerLayout(Context context) {
        super(context);
    }

    public void swapPages() {
        View page = pages[0];
        pages[0] = pages[1];
        pages[1] = page;
        int type = pageTypes[0];
        pageTypes[0] = pageTypes[1];
        pageTypes[1] = type;
    }

    public void setPageTranslation(View page, float translationX) {
        page.setTranslationX(translationX);
    }

    public void onPageSelected(int position) {
        currentPosition = position;
    }

    public void updateTabs(boolean animated) {
        tabsUpdated = true;
    }
}
