/*
 * Drives ScrollListener directly under Robolectric against four host types: a paged search layout,
 * a music sheet, a dated list fragment and an owner with an input view. Each host is paired with
 * its own int at construction. Lists are measured and laid out by hand at fixed sizes with
 * fixed-height rows, so which rows are attached and where they sit follows from plain arithmetic.
 * The tests then call the listener's b and a methods and check load counts, snapped row tops,
 * header placement and the programmatic-scroll flag.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

import app.bridge2.AtomicFileUtils;
import app.callbacks2.DatedListFragment;
import loading.LoadMoreTask;
import loading.PagedSearchLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.MusicListSheet;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.SheetItemHolder;
import org.telegram.ui.Components.SheetListView;

import v4.c1_2;
import v4.g0_2;

/** The shared scroll listener: paging triggers, snapping, the floating date header, keyboard rules. */
@RunWith(RobolectricTestRunner.class)
public class ScrollListenerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** count rows of rowHeight px; row i has view type types[i % types.length]. */
    private static g0_2 rows(int count, int rowHeight, int... types) {
        // An anonymous g0_2 whose b() reports count and whose holders wrap plain Views fixed at
        // rowHeight, so before any scroll row i spans i * rowHeight to (i + 1) * rowHeight.
        return new g0_2() {
            @Override
            public int b() {
                return count;
            }

            @Override
            public int getItemViewType(int position) {
                // With no types given every row is type 0; otherwise the types repeat down the
                // list, e.g. types {1, 2} give 1, 2, 1, 2.
                return types.length == 0 ? 0 : types[position % types.length];
            }

            @Override
            public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                return new SheetItemHolder(v);
            }
        };
    }

    /**
     * Width is fixed at exactly 300 px and height at the given value, so the count of attached
     * rows follows from height over row height, e.g. 300 / 10 = 30 rows.
     */
    private static <T extends RecyclerView> T laidOut(T list, g0_2 adapter, int height) {
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, height);
        return list;
    }

    @Test
    public void aSearchPageLoadsOnceFewerThanTenRowsRemainBelow() {
        PagedSearchLayout page = new PagedSearchLayout(context);
        AtomicInteger loads = new AtomicInteger();
        // Each run of the LoadMoreTask increments loads, so the counter counts the loads actually
        // started.
        page.loadMoreTask = new LoadMoreTask(page, loads::incrementAndGet);
        page.hasMore = true;
        page.adapter = new ItemListAdapter((items, adapter) -> { });
        RecyclerListView list = new RecyclerListView(context);
        list.setLayoutManager(new v4.a0_2(list));
        // Each test builds the listener with a different int alongside a different host type.
        ScrollListener listener = new ScrollListener(page, 4);
        // 50 rows, 30 visible: the last visible is 29, 21 remain below.
        laidOut(list, rows(50, 10), 300);
        // page.adapter now holds 50 items of height 10, matching the 50 rows laid out in the list.
        page.adapter = new ItemListAdapter((items, adapter) -> {
            for (int i = 0; i < 50; i++) {
                items.add(org.telegram.ui.Components.ItemHolder.space(i, 10));
            }
        });
        listener.b(list, 0, 10);
        // Idling the main looper runs whatever the listener posted, so a load it scheduled would
        // already show in loads here.
        ShadowLooper.idleMainLooper();
        assertEquals(0, loads.get());
        // 42 visible: the last visible is 41, 9 remain.
        laidOut(list, rows(50, 10), 420);
        listener.b(list, 0, 10);
        // Two b calls in a row while under the threshold must still start only one load.
        listener.b(list, 0, 10);
        ShadowLooper.idleMainLooper();
        assertEquals("one load for the burst of scrolls", 1, loads.get());
        // With hasMore cleared and loading reset, no further load starts even though fewer than
        // ten rows remain below.
        page.hasMore = false;
        page.loading = false;
        listener.b(list, 0, 10);
        ShadowLooper.idleMainLooper();
        assertEquals(1, loads.get());
    }

    @Test
    public void theMusicSheetSnapsItsFirstRowUnderTheBarWhenTheListRests() {
        MusicListSheet sheet = new MusicListSheet(context);
        // 60 rows of 100 px in a 1000 px list; scrolling by 150 leaves the first attached row
        // partly above the top.
        sheet.listView = laidOut(new SheetListView(context), rows(60, 100), 1000);
        sheet.listView.scrollBy(0, 150);
        // scrollOffset is set to the action bar height before the listener is built.
        sheet.scrollOffset = ActionBar.getCurrentActionBarHeight();
        ScrollListener listener = new ScrollListener(sheet, 24);
        View first = sheet.listView.K(0).a;
        int before = first.getTop();
        listener.a(sheet.listView, 1);
        listener.a(sheet.listView, 0);
        // A row above the 7dp line is left alone.
        assertEquals(before, first.getTop());

        sheet.listView.scrollBy(0, -150);
        // After scrolling back, first is pushed 30 dp down; the a call with 0 then moves its top
        // to 7 dp, so a row lower than the 7 dp line is pulled up.
        first.offsetTopAndBottom(AndroidUtilities.dp(30));
        listener.a(sheet.listView, 0);
        assertEquals(AndroidUtilities.dp(7), first.getTop());
    }

    @Test
    public void theFloatingDateShowsOnceTheTopRowsLeaveTheScreen() {
        DatedListFragment fragment = new DatedListFragment();
        fragment.floatingDateView = new View(context);
        fragment.dateHeaderView = new View(context);
        // The header is measured and laid out 300 x 20 by hand, so its 20 px height enters the
        // translation arithmetic below.
        fragment.dateHeaderView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        fragment.dateHeaderView.layout(0, 0, 300, 20);
        // 12 rows of 50 px in a 300 px list: rows 0 to 5 fill the screen.
        fragment.listView = laidOut(new RecyclerListView(context), rows(12, 50), 300);
        ScrollListener listener = new ScrollListener(fragment, 11);

        // The lowest of rows 0..2 on screen is row 2 (y 100): the header sits one header above it.
        listener.b(fragment.listView, 0, 0);
        assertFalse(fragment.floatingVisible);
        assertEquals(View.VISIBLE, fragment.dateHeaderView.getVisibility());
        // 80 is row 2's top (2 x 50 = 100) minus the 20 px header height.
        assertEquals(80f, fragment.dateHeaderView.getTranslationY(), 0.01f);
        // The padding is dp(6) while the floating date is hidden and drops to 0 once it shows.
        assertEquals(AndroidUtilities.dp(6), fragment.topPadding);

        // Row 2 at y -100: its header ends above the list top, so the floating date fades in.
        fragment.listView.scrollBy(0, 200);
        // Row 2's top is now 100 - 200 = -100, so a header placed above it would end above the
        // list top.
        listener.b(fragment.listView, 0, 200);
        assertTrue(fragment.floatingVisible);
        assertEquals(View.VISIBLE, fragment.floatingDateView.getVisibility());
        assertEquals(0, fragment.topPadding);
    }

    @Test
    public void aProgrammaticScrollIsMarkedUntilTheListRests() {
        AtomicFileUtils owner = new AtomicFileUtils();
        owner.listView = laidOut(new RecyclerListView(context), rows(5, 10), 100);
        owner.inputView = new View(context);
        // The owner starts flagged as scrolling programmatically.
        owner.scrollingProgrammatically = true;
        ScrollListener listener = new ScrollListener(owner, 20);
        listener.b(owner.listView, 0, 5);
        // One b call bumps scrolledCount by one.
        assertEquals(1, owner.scrolledCount);
        // A call to a with 2 keeps the flag; only the call with 0 clears it.
        listener.a(owner.listView, 2);
        assertTrue(owner.scrollingProgrammatically);
        listener.a(owner.listView, 0);
        assertFalse(owner.scrollingProgrammatically);
    }
}
