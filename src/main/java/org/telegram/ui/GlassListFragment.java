/*
 * Builds and drives a scrolling list screen: createView makes a ContentContainer root, fills the
 * list from the createLayoutManager and createAdapter hooks, lets setupContentLayout place it,
 * then adds a hidden bar background and a SimpleActionBar on top. Each scroll recomputes a header
 * progress from 0 to 1 that sets the background's alpha, is passed to onHeaderScroll and turns the
 * overlay on at 1. saveScrollState and restoreScrollState are a pair: a save holds one position
 * that the next restore uses and clears.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.SimpleActionBar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

import app.clicks.ActionView;
import app.search.MenuHolder;
import app.ui.glass.GlassFactory;
import app.ui.sliding.AttachDelegate;
import app.ui.sliding.SlidingCallbacks;

/**
 * A list screen under a glass bar: a header (icon, title, subtitle) scrolls away with the list, the
 * bar's background shows once the list is scrolled. Subclasses give the adapter, the layout
 * manager and where the list sits (setupContentLayout), and hear the header's scroll.
 */
public abstract class GlassListFragment extends BaseFragment {
    public RecyclerListView listView;
    public ContentContainer contentView;
    public SimpleActionBar simpleActionBar;
    public View actionBarBackground;
    public GlassFactory glassEngine;
    public View starParticlesView;
    public MenuHolder menuHolder;
    /** The height of the header that scrolls away. */
    public int headerHeight;
    public boolean headerShadowEnabled = true;
    public boolean useGlassHeader;
    /** The first visible row and its top at saveScrollState (-1: none saved). */
    public int savedScrollPosition = -1;
    public int savedScrollOffset;
    public CharSequence headerTitle;
    public CharSequence headerSubtitle;
    public View headerContent;
    public View headerBottom;
    /**
     * Made on the first getBaseSimpleGlass call and kept; it shares glassEngine.
     */
    private BaseSimpleGlass baseSimpleGlass;

    public BaseSimpleGlass getBaseSimpleGlass() {
        // If no engine was given, a new GlassFactory is also stored in glassEngine, so later users
        // of that field see the same one.
        if (baseSimpleGlass == null) {
            baseSimpleGlass = new BaseSimpleGlass(glassEngine != null ? glassEngine : (glassEngine = new GlassFactory()));
        }
        return baseSimpleGlass;
    }

    @Override
    public ActionBar createActionBar(Context context) {
        // With the default useSimpleActionBar of true no standard bar is made; createView adds its
        // own SimpleActionBar instead.
        return useSimpleActionBar() ? null : super.createActionBar(context);
    }

    @Override
    public View createView(Context context) {
        contentView = new ContentContainer(context);
        contentView.setBackgroundColor(Theme.getColor(Theme.keyWindowBackground, resourceProvider));
        fragmentView = contentView;
        // Called early so glassEngine is set before the subclass hooks below run.
        getBaseSimpleGlass();
        starParticlesView = new View(context);
        listView = new RecyclerListView(context);
        // The default createLayoutManager wraps listView, so the list must exist before this call.
        listView.setLayoutManager(createLayoutManager(context));
        listView.setAdapter(createAdapter());
        listView.addOnScrollListener(new v4.s0_2() {
            @Override
            public void b(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled();
            }
        });
        // The list is placed before the background and bar, so they are added later to the
        // FrameLayout and draw over it.
        setupContentLayout();
        int barHeight = ActionBar.getCurrentActionBarHeight();
        actionBarBackground = new View(context);
        actionBarBackground.setBackgroundColor(Theme.getColor(Theme.keyWindowBackground, resourceProvider));
        actionBarBackground.setAlpha(0f);
        // Covers the status bar and the bar together, e.g. 60 px plus 150 px gives 210 px; the bar
        // itself is shifted down by the status bar height.
        contentView.addView(actionBarBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.statusBarHeight + barHeight));
        simpleActionBar = new SimpleActionBar(context);
        simpleActionBar.backButton.setOnClickListener(v -> finishFragment());
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        barParams.topMargin = AndroidUtilities.statusBarHeight;
        contentView.addView(simpleActionBar, barParams);
        menuHolder = createMenuHolder();
        contentView.setOnApplyWindowInsetsListener((v, insets) -> {
            onInsets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            // Insets are returned unchanged so children still receive them.
            return insets;
        });
        return contentView;
    }

    /** The header's scroll: its progress (0 at rest, 1 scrolled away) and whether the bar shows. */
    private void onListScrolled() {
        if (listView == null) {
            return;
        }
        boolean scrolled = listView.canScrollVertically(-1);
        simpleActionBar.scrolled = scrolled;
        float progress = 1f;
        // The header is measured only while the row whose R is 0 is the first child: with
        // headerHeight 300 and that row's top at -150, progress is 0.5; at -450 it clamps to 1.
        if (listView.getChildCount() > 0 && RecyclerView.R(listView.getChildAt(0)) == 0 && headerHeight > 0) {
            progress = Math.min(1f, Math.max(0f, -listView.getChildAt(0).getTop() / (float) headerHeight));
        } else if (!scrolled) {
            progress = 0f;
        }
        onHeaderScroll(progress);
        actionBarBackground.setAlpha(progress);
        // The overlay shows only at full progress, while the background fades in gradually.
        setOverlayVisible(progress >= 1f);
    }

    /** The header row: the header content, title and subtitle given to setHeader. */
    public View createHeaderView(Context context) {
        return new ActionView(0, context, this);
    }

    /** Sets the header: its title and subtitle, the view above them and an optional view under them. */
    public void setHeader(CharSequence title, CharSequence subtitle, View content, View bottom) {
        headerTitle = title;
        headerSubtitle = subtitle;
        headerContent = content;
        headerBottom = bottom;
    }

    public void setOverlayVisible(boolean visible) {
    }

    public void onHeaderScroll(float progress) {
    }

    public void saveScrollState() {
        // Cleared first so an empty or missing list leaves no stale position.
        savedScrollPosition = -1;
        if (listView == null || listView.getChildCount() == 0) {
            return;
        }
        View first = listView.getChildAt(0);
        savedScrollPosition = RecyclerView.R(first);
        savedScrollOffset = first.getTop();
    }

    public void restoreScrollState() {
        if (listView != null && savedScrollPosition >= 0 && listView.getLayoutManager() instanceof v4.a0_2) {
            ((v4.a0_2) listView.getLayoutManager()).i1(savedScrollPosition, savedScrollOffset, false);
        }
        // Cleared either way, so a save is restored at most once and only for a v4.a0_2 layout
        // manager.
        savedScrollPosition = -1;
    }

    /** Puts the list into the content (by default straight into it). */
    public void setupContentLayout() {
        // Overrides must add listView somewhere under contentView or the list is never shown.
        contentView.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract AttachDelegate createAdapter();

    public SlidingCallbacks createLayoutManager(Context context) {
        return new SlidingCallbacks(listView);
    }

    public MenuHolder createMenuHolder() {
        return null;
    }

    public boolean isSearchEnabled() {
        return false;
    }

    public float getListTop() {
        // getY is 0 until the list is laid out.
        return listView == null ? 0 : listView.getY();
    }

    /** The window's insets reached the screen. */
    public void onInsets(int left, int top, int right, int bottom) {
    }

    public View getScrollContainer() {
        return listView;
    }

    public boolean useSimpleActionBar() {
        return true;
    }

    public boolean useGlassList() {
        return true;
    }

    public boolean isSwipeBackEnabled(android.view.MotionEvent event) {
        return true;
    }
}
