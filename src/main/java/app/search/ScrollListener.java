/*
 * Adapts RecyclerView scroll events to many different screens, with a single class that switches
 * on a numeric kind. The constructor stores the target object, and every case casts it to the type
 * that kind expects, so a kind paired with the wrong target fails with a ClassCastException.
 * Method a reacts to scroll-state changes and method b reacts to scroll deltas. Several kinds
 * share target fields across the two methods, such as autoScrolling, topOffset,
 * scrollingProgrammatically and scrollIdle, so a flag that one method sets is read or cleared by
 * the other. A kind with no case in a method does nothing there.
 */
package app.search;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import actions.BooleanAction;
import app.adapter.ScrollHintView;
import app.bridge2.AtomicFileUtils;
import app.bridge2.OverlayController;
import app.bridge2.PagedListAdapter;
import app.bridge2.PanelContainer;
import app.bridge2.PanelListView;
import app.bridge2.SearchBar;
import app.bridge2.SectionedAdapter;
import app.bridge2.SectionedListPage;
import app.bridge2.SimpleListPage;
import app.callbacks.ContactUser;
import app.callbacks.ScrollTrackingFragment;
import app.callbacks.SheetView;
import app.callbacks2.ChatPreviewFragment;
import app.callbacks2.DatedListFragment;
import app.callbacks2.EndlessListLayout;
import app.callbacks2.LoadMoreHelper;
import app.callbacks2.ShadowHeaderFragment;
import app.countrypicker.CountryPickerActivity;
import app.pages.AnimatorHolder;
import app.reveals.RevealListLayout;
import app.reveals.RevealListView;
import app.reveals.RevealPageLayout;
import app.stars.StarsBalanceFragment;
import forms.EditFieldFragment;
import forms.EditFieldListFragment;
import loading.LoadMoreTask;
import loading.PagedSearchLayout;
import model.SearchPeer;
import overlay.OverlayLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.PushSettings;
import org.telegram.messenger.voip.VoipListUpdater;
import org.telegram.ui.Components.AttachGridLayout;
import org.telegram.ui.Components.AttachListLayout;
import org.telegram.ui.Components.AttachSearchAdapter;
import org.telegram.ui.Components.AttachSearchLayout;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.Components.AttachSimpleLayout;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.LoadingCell;
import org.telegram.ui.Components.MusicListSheet;
import org.telegram.ui.Components.ScrollAwareSheet;
import org.telegram.ui.Components.ScrollContainerView;
import org.telegram.ui.Components.SheetItemHolder;
import org.telegram.ui.Components.SheetListView;
import org.telegram.ui.ScrollOverlayView;

/**
 * kind chooses the branch and target is the object that branch casts and updates. Both are final,
 * so one listener serves one screen for its whole life.
 */
public final class ScrollListener extends v4.s0_2 {
    public final int kind;
    public final Object target;

    public ScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Scroll-state callback.
     */
    @Override
    public void a(RecyclerView v, int newState) {
        // newState is compared against RecyclerView's SCROLL_STATE_IDLE and SCROLL_STATE_DRAGGING.
        // SCROLL_STATE_SETTLING counts as "not idle" wherever the code tests for inequality with
        // idle.
        switch (kind) {
            case 0: {
                PickerListView self = (PickerListView) target;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    self.scrolledByUser = true;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // At idle, the child with the largest priority wins. On a tie, the earlier
                    // child keeps its place because the comparison is strict.
                    PickerItemView bestChild = null;

                    for (int i = 0; i < v.getChildCount(); ++i) {
                        PickerItemView child = (PickerItemView) self.getChildAt(i);
                        if (bestChild == null || child.priority > bestChild.priority) {
                            bestChild = child;
                        }
                    }

                    if (bestChild != null) {
                        self.selectItem(bestChild, true);
                        self.scrolledByUser = false;
                        // Centres the chosen child. For a list 300px tall and a child 100px tall
                        // whose top is at 150, the scroll is 150 - (300 - 100) / 2 = 50, which
                        // brings its top to 100. scrolledByUser is cleared first, so this scroll
                        // counts as the code's own.
                        self.smoothScrollBy(0, bestChild.getTop() - (self.getMeasuredHeight() - bestChild.getMeasuredHeight()) / 2, AndroidUtilities.smoothInterpolator);
                    }
                    self.onScrollStopped();
                } else {
                    // Any state other than idle, including settling, cancels a pending
                    // selectRunnable, so a selection queued earlier cannot fire mid-scroll.
                    AndroidUtilities.cancelRunOnUIThread(self.selectRunnable);
                }
                break;
            }
            case 8: {
                RevealListView self = (RevealListView) target;
                // dragging is true only while a finger moves the list. lastScrollTime keeps
                // updating through dragging and settling, so the time of the last motion is known
                // once the list stops.
                self.dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    self.lastScrollTime = RevealListView.currentTime();
                }

                self.invalidate();
                break;
            }
            case 9: {
                RevealListLayout self = (RevealPageLayout) target;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Clearing autoScrolling at idle lets b move the page indicator again for
                    // scrolls that follow.
                    self.autoScrolling = false;
                }
                break;
            }
            case 2: {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Kinds 2 and 3 hide the keyboard of their edit field as soon as the user
                    // starts dragging the list.
                    AndroidUtilities.hideKeyboard(((EditFieldFragment) target).editField.getEditText());
                }
                break;
            }
            case 3: {

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AndroidUtilities.hideKeyboard(((EditFieldListFragment) target).editField.getEditText());
                }
                break;
            }
            case 17: {
                ScrollHintView self = (ScrollHintView) target;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // scrollIdle turns true at idle and false on drag. The redraw lets the view
                    // show the idle state at once.
                    self.scrollIdle = true;
                    self.invalidate();
                }

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    self.scrollIdle = false;
                    AnimatorHolder f = self.animatorHolder;

                    ValueAnimator ch = (ValueAnimator) f.animator;
                    if (ch != null) {
                        // The listeners are removed before cancel because ValueAnimator.cancel
                        // notifies its cancel and end listeners. Without this step those callbacks
                        // would run on a drag. The field is then set to null, so the next drag
                        // skips this block.
                        ch.removeAllListeners();
                        ((ValueAnimator) f.animator).cancel();
                        f.animator = null;
                    }

                    AndroidUtilities.hideKeyboard(self);
                }
                break;
            }

            case 19: {
                SectionedListPage self = (SectionedListPage) target;

                if (newState == RecyclerView.SCROLL_STATE_IDLE && self.topOffset >= 0.0F && !self.listView.canScrollVertically(-1)) {
                    // At idle at the very top of the list, topOffset becomes -1. A negative
                    // topOffset makes b take the tab from I0() instead of searching for a child
                    // below the offset line.
                    self.topOffset = -1.0F;
                }

                break;
            }

            case 20: {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AtomicFileUtils inst = (AtomicFileUtils) this.target;
                    if (inst.scrollingProgrammatically) {
                        // Clears scrollingProgrammatically once any scroll ends, so that b again
                        // hides the keyboard for scrolls the user makes.
                        inst.scrollingProgrammatically = false;
                    }
                }

                break;
            }

            case 24: {
                MusicListSheet sheet = (MusicListSheet) this.target;
                SheetListView listView = sheet.listView;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int desiredPadding = AndroidUtilities.dp(13.0F);
                    // The two backgroundPaddingTop terms cancel out. The test is really
                    // scrollOffset - dp(13) < action bar height, and it applies only while the
                    // list can still scroll down.
                    if (sheet.scrollOffset - sheet.backgroundPaddingTop - desiredPadding + sheet.backgroundPaddingTop < org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight() && listView.canScrollVertically(1)) {

                        // The holder is the one K returns for index 1 when there is a header row,
                        // and for index 0 otherwise.
                        SheetItemHolder startHolder = (SheetItemHolder) listView.K(sheet.hasHeaderRow ? 1 : 0);
                        if (startHolder != null) {
                            View itemView = startHolder.a;
                            if (itemView.getTop() > AndroidUtilities.dp(7.0F)) {
                                // Snaps that item to 7dp from the top. At a density of 2, a top of
                                // 40px gives a scroll of 40 - 14 = 26px, and a top already at 14px
                                // or less is left alone.
                                listView.smoothScrollBy(0, itemView.getTop() - AndroidUtilities.dp(7.0F), null);
                            }
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // On drag, hides the keyboard for whatever view holds focus in the sheet.
                    AndroidUtilities.hideKeyboard(sheet.getCurrentFocus());
                }

                break;
            }
            case 27: {
                AttachListLayout layout = (AttachListLayout) this.target;

                RecyclerView listView = layout.listView;
                AttachAlert sheet = layout.parentSheet;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int offset = AndroidUtilities.dp(13.0F);
                    View topPanel = sheet.topPanel;
                    if (topPanel != null) {
                        // The threshold grows with the top panel's alpha. At alpha 0.5 it adds
                        // dp(13), for a total of dp(26). With no top panel it stays at dp(13).
                        offset += AndroidUtilities.dp(topPanel.getAlpha() * 26.0F);
                    }

                    // As in kind 24, the backgroundPaddingTop terms cancel out, leaving
                    // scrollOffsets[0] - offset < action bar height. Unlike kind 24, there is no
                    // check that the list can scroll down.
                    if (sheet.scrollOffsets[0] - sheet.backgroundPaddingTop - offset + sheet.backgroundPaddingTop < org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight()) {
                        SheetItemHolder holder = (SheetItemHolder) listView.K(0);
                        if (holder != null) {
                            View itemView = holder.a;
                            if (itemView.getTop() > AndroidUtilities.dp(7.0F)) {
                                listView.smoothScrollBy(0, itemView.getTop() - AndroidUtilities.dp(7.0F), null);
                            }
                        }
                    }
                }

                break;
            }
            case 29: {
                AttachSearchLayout layout = (AttachSearchLayout) this.target;
                AttachAlert sheet = layout.parentSheet;
                RecyclerView listView = layout.listView;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int padding = AndroidUtilities.dp(13.0F);
                    if (sheet.scrollOffsets[0] - sheet.backgroundPaddingTop - padding + sheet.backgroundPaddingTop < org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight()) {
                        SheetItemHolder holder = (SheetItemHolder) listView.K(0);
                        if (holder != null) {
                            View itemView = holder.a;
                            // Here the item is aligned below the status bar plus a 56dp bar
                            // instead of at 7dp. It scrolls only when the result is positive, so
                            // it never pulls the list downward.
                            int scrollBy = itemView.getTop() - AndroidUtilities.statusBarHeight - AndroidUtilities.dp(56.0F);
                            if (scrollBy > 0) {
                                listView.smoothScrollBy(0, scrollBy, null);
                            }
                        }
                    }
                }

                // The keyboard is hidden on drag only while search is active and the list is
                // showing the search adapter.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && layout.searchActive && listView.getAdapter() == layout.searchAdapter) {
                    AndroidUtilities.hideKeyboard(sheet.getCurrentFocus());
                }

                // Set on every state change, so scrolling is true during both dragging and
                // settling.
                layout.scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        }
    }

    /**
     * Called for each scroll step with the pixel deltas. Most kinds ignore dx and dy and read
     * positions from the list itself.
     */
    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0: {
                PickerListView self = (PickerListView) target;
                // The selection is cleared while the finger moves
                // and chosen again at idle.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    self.selectItem((PickerItemView) null, true);
                }

                self.invalidate();
                break;
            }
            case 1: {
                CountryPickerActivity self = (CountryPickerActivity) target;
                // Runs on every scroll step, including steps where dy is 0.
                self.updateBottomOffset();
                break;
            }
            case 4: {
                v4.a0_2 layoutManager = (v4.a0_2) recyclerView.getLayoutManager();
                PagedSearchLayout self = (PagedSearchLayout) target;
                LoadMoreTask loadTask = self.loadMoreTask;
                // Nothing is requested while a load is running, when there is no more data, or
                // when there is no layout manager. The trigger fires once the gap between the
                // adapter's b() and N0() falls under 10.
                if (self.hasMore && !self.loading && layoutManager != null) {
                    int lastVisibleItem = layoutManager.N0();
                    if (self.adapter.b() - lastVisibleItem < 10) {
                        // Cancelling before posting leaves at most one pending run of loadTask,
                        // even when many scroll events arrive together.
                        AndroidUtilities.cancelRunOnUIThread(loadTask);
                        AndroidUtilities.runOnUIThread(loadTask);
                    }
                }

                break;
            }
            case 5: {
                SheetView self = (SheetView) target;
                for (int i = 0; i < self.listView.getChildCount(); ++i) {
                    if (self.listView.getChildAt(i) instanceof LoadingCell) {
                        // As soon as any LoadingCell is on screen the footer is hidden, once per
                        // event. The break only leaves the child loop.
                        self.footer.setShown(false);
                        break;
                    }
                }
                break;
            }
            case 6: {
                ScrollTrackingFragment self = (ScrollTrackingFragment) target;
                self.onListScrolled();
                break;
            }
            case 7: {
                ContactUser self = (ContactUser) target;
                if (self.isNearEnd()) {
                    self.loader.loadNext();
                }

                break;
            }
            case 8: {
                RevealListView self = (RevealListView) target;
                // Only vertical motion refreshes lastScrollTime and redraws.
                if (dy != 0) {
                    self.lastScrollTime = RevealListView.currentTime();
                    self.invalidate();
                }
                break;
            }
            case 9: {

                RevealListLayout self = (RevealPageLayout) target;
                if (!self.autoScrolling) {
                    // The indicator follows the first visible page only while the scroll is not
                    // automatic. Kind 9 in a clears the flag at idle.
                    self.indicator.select(self.pageForPosition(self.firstVisiblePosition()), true);
                }
                break;
            }
            case 10: {
                EndlessListLayout self = (EndlessListLayout) target;
                LoadMoreRunnable r = self.loadMoreRunnable;
                // Once the list cannot scroll further down, loadMoreRunnable is removed and then
                // posted again, so that it runs once per frame and not once per scroll event.
                if (!recyclerView.canScrollVertically(1)) {
                    self.removeCallbacks(r);
                    self.post(r);
                }
                break;
            }
            case 11: {

                DatedListFragment self = (DatedListFragment) target;
                final View floatingDateView = self.floatingDateView;
                final View fragmentDataView = self.dateHeaderView;
                float top = 0;
                boolean isRelative = false;

                // Scans children from the bottom up and stops at the first one whose R value is 0,
                // 1 or 2. For 0 and 2 the header sits its own height above that child, and for 1
                // it sits at the child's top. If no child matches, top stays 0 and isRelative
                // stays false.
                for (int i = self.listView.getChildCount() - 1; i >= 0; --i) {
                    View currentView = self.listView.getChildAt(i);
                    int childType = RecyclerView.R(currentView);
                    if (childType >= 0) {
                        if (childType == 2) {
                            top = currentView.getY() - fragmentDataView.getMeasuredHeight();
                            isRelative = true;
                            break;
                        } else if (childType == 1) {
                            top = currentView.getY();
                            isRelative = true;
                            break;
                        } else if (childType == 0) {
                            top = currentView.getY() - fragmentDataView.getMeasuredHeight();
                            isRelative = true;
                            break;
                        }
                    }
                }

                float bottom = top + fragmentDataView.getHeight();

                // the floating date shows while no header row is visible on screen
                boolean hasAlert;
                // Shown when no matching child was found, or when the header's bottom has gone
                // above 0. For example, a top of -50 with a height of 30 gives a bottom of -20, so
                // the floating date shows.
                hasAlert = !(isRelative && !(bottom < 0.0F));

                // It animates only when the state flips. The view is made visible before fading
                // in, and the 200ms fade runs for both directions.
                if (self.floatingVisible != hasAlert) {
                    self.floatingVisible = hasAlert;
                    if (hasAlert) {
                        floatingDateView.setVisibility(View.VISIBLE);
                    }

                    floatingDateView.animate().alpha(hasAlert ? 1F : 0.0F).setDuration(200L).withEndAction(new BooleanAction(2, self, hasAlert)).start();
                }


                // A header at or above the top edge gets no padding, and a header lower down gets
                // 6dp. When no anchor row was found, the header is hidden, and translationY still
                // gets the top value of 0.
                self.topPadding = top <= 0.0F ? 0 : AndroidUtilities.dp(6.0F);
                fragmentDataView.setVisibility(isRelative ? View.VISIBLE : View.GONE);
                fragmentDataView.setTranslationY(top);
                break;
            }
            case 12: {
                ChatPreviewFragment self = (ChatPreviewFragment) target;
                self.listHelper.update();
                break;
            }
            case 13: {
                ShadowHeaderFragment self = (ShadowHeaderFragment) target;
                // Kinds 13 and 21 show the top bar's scrolled state whenever the list can scroll
                // up or the action bar is in search mode.
                self.topAnimator.setState(self.listView.canScrollVertically(-1) || ShadowHeaderFragment.getSimpleActionBar(self).isSearching(), true);
                break;
            }
            case 14: {
                LoadMoreHelper self = (LoadMoreHelper) target;
                ListDialogBase listViewCopy = self.listView;

                // while the list can still scroll, load more only once a loading cell is on screen
                if (listViewCopy.canScrollVertically(1)) {
                    boolean hasLoadingCell = false;
                    for (int i = 0; i < listViewCopy.getChildCount(); i++) {
                        if (listViewCopy.getChildAt(i) instanceof LoadingCell) {
                            hasLoadingCell = true;
                            break;
                        }
                    }
                    if (!hasLoadingCell) {
                        return;
                    }
                }

                // When the list cannot scroll down at all, onReachedEnd runs on every scroll event
                // with no loading-cell check.
                self.onReachedEnd.run();
                break;
            }
            case 15: {
                OverlayLayout self = (OverlayLayout) target;
                self.updateVisibility(true);
                break;
            }

            case 16: {
                ScrollOverlayView self = (ScrollOverlayView) target;

                self.invalidate();
                self.updateItems();
                OverlayController controller = self.overlayController;
                if (controller != null) {
                    // The overlay controller is optional, and a null one is skipped after the view
                    // has already redrawn and updated its items.
                    controller.refresh(true);
                }
                break;
            }

            case 17: {
                ScrollHintView self = (ScrollHintView) target;
                self.onListScrolled();
                self.invalidate();
                break;
            }

            case 18: {
                SimpleListPage self = (SimpleListPage) target;
                PagedListAdapter cp = self.adapter;
                PanelContainer ch = self.panel;
                int panelState = PanelContainer.panelState;
                ch.containerView.invalidate();
                // The keyboard is hidden only while it is showing, the user is the one scrolling,
                // and the search bar exists with an edit text.
                if (ch.keyboardVisible && self.listView.scrollingByUser) {
                    SearchBar ln = self.searchBar;
                    if (ln != null && ln.editText != null) {
                        ch.hideKeyboard();
                    }
                }
                // Asks for more when M0() + 7 reaches b() - 1. With b() at 50, M0() at 42 gives 49
                // >= 49, so loadMore runs. It runs again on each later scroll event while the
                // condition holds.
                if (self.layoutManager.M0() + 7 >= cp.b() - 1) {
                    cp.loadMore();
                }
                break;
            }

            case 19: {

                SectionedListPage that = (SectionedListPage) target;
                SectionedAdapter cc = that.adapter;
                PanelListView ln = that.listView;
                PanelContainer panel = that.panel;
                int panelState = PanelContainer.panelState;
                panel.containerView.invalidate();
                int pin;

                // A non-negative topOffset selects the search for the offset line. Kind 19 in a
                // resets it to -1 at the top, which switches to I0().
                if (!(that.topOffset < 0.0F)) {
                    // first child whose bottom lies below the offset line
                    pin = -1;
                    for (int dc = 0; dc < ln.getChildCount(); ++dc) {
                        View child = ln.getChildAt(dc);
                        if (child.getY() + child.getHeight() > that.topOffset + ln.getPaddingTop()) {
                            pin = RecyclerView.R(child);
                            break;
                        }
                    }

                    if (pin == -1) {
                        // Returning here also skips the keyboard handling at the end of this case.
                        return;
                    }
                } else {
                    pin = that.layoutManager.I0();
                }

                int position = -1;

                // Walks sectionStarts from its last entry backwards and takes the value of the
                // first key that is at or below pin. With keys 0, 12 and 30 mapped to tabs 0, 1
                // and 2, a pin of 15 selects tab 1.
                for (int i2 = cc.sectionStarts.size() - 1; i2 >= 0; --i2) {
                    int pos = cc.sectionStarts.keyAt(i2);
                    int pin2 = cc.sectionStarts.valueAt(i2);

                    if (pin >= pos) {
                        position = pin2;
                        break;
                    }
                }

                // No tab changes when pin lies before every key.
                if (position >= 0) {
                    that.tabsView.selectTab(position, true);
                }

                if (panel.keyboardVisible && ln.scrollingByUser) {
                    SearchBar sln = that.searchBar;

                    if (sln != null && sln.editText != null) {
                        panel.hideKeyboard();
                    }
                }

                break;
            }
            case 20: {
                AtomicFileUtils inst = (AtomicFileUtils) target;
                inst.onListScrolled();
                // The keyboard is hidden only for user scrolls. Scrolls the code starts set
                // scrollingProgrammatically, which kind 20 in a clears at idle.
                if (inst.listView.scrollingByUser && !inst.scrollingProgrammatically) {
                    AndroidUtilities.hideKeyboard(inst.inputView);
                }
                break;
            }
            case 21: {
                StarsBalanceFragment that = (StarsBalanceFragment) target;
                that.topAnimator.setState(that.listView.canScrollVertically(-1) || StarsBalanceFragment.simpleActionBarOf(that).isSearching(), true);
                break;
            }

            case 22: {
                VoipListUpdater inst = (VoipListUpdater) this.target;
                // The updater runs synchronously on every scroll step.
                inst.run();

                break;
            }
            case 23: {
                ScrollAwareSheet inst = (ScrollAwareSheet) this.target;

                inst.onListScrolled();
                break;
            }
            case 24: {

                MusicListSheet sheet = (MusicListSheet) this.target;
                v4.a0_2 layoutManager = sheet.layoutManager;

                MusicListSheet.updateScrollPosition(sheet);
                sheet.updateLayout();
                if (!sheet.searchActive) {
                    int firstVisible = layoutManager.L0();
                    int firstItem = firstVisible;
                    int noItems = 0;
                    // With a header row, the L0() position drops by one for the header and is
                    // clamped at 0. firstItem can therefore be -1 only when there is no header and
                    // L0() returns -1, and in that case the visible count is 0.
                    if (sheet.hasHeaderRow) {
                        firstItem = firstVisible - 1;
                        firstVisible = Math.max(0, firstItem);
                        firstItem = firstVisible;
                    }

                    int visibleCount;
                    if (firstItem == -1) {
                        visibleCount = noItems;
                    } else {
                        visibleCount = Math.abs(layoutManager.N0() - firstItem) + 1;
                    }

                    int totalCount = recyclerView.getAdapter().b();
                    MediaController.getInstance();
                    // With reverseOrder, more music loads when the first item is within 10 of the
                    // start. Otherwise it loads when the visible range ends within 10 of the
                    // total. For example, 85 + 6 = 91 > 100 - 10.
                    if (PushSettings.reverseOrder) {
                        if (firstItem < 10) {
                            MediaController.getInstance().loadMoreMusic();
                        }
                    } else if (firstItem + visibleCount > totalCount - 10) {
                        MediaController.getInstance().loadMoreMusic();
                    }
                }

                break;
            }

            case 25: {
                ScrollContainerView self = (ScrollContainerView) target;
                self.invalidate();
                break;
            }

            case 26: {
                AttachSimpleLayout self = (AttachSimpleLayout) target;
                // Kinds 26 to 29 pass dy to the parent sheet so it can move with the list. Kind 27
                // does this only when the list has children.
                self.parentSheet.onLayoutScrolled(self, dy);
                break;
            }

            case 27: {
                AttachListLayout self = (AttachListLayout) target;
                if (self.listView.getChildCount() > 0) {
                    self.parentSheet.onLayoutScrolled(self, dy);
                }

                break;
            }

            case 28: {
                AttachGridLayout self = (AttachGridLayout) target;
                self.parentSheet.onLayoutScrolled(self, dy);
                self.onListScrolled();
                break;
            }

            case 29: {
                AttachSearchLayout self = (AttachSearchLayout) target;
                v4.a0_2 layoutManager = self.layoutManager;
                self.parentSheet.onLayoutScrolled(self, dy);
                self.onListScrolled();

                v4.g0_2 adapter = self.listView.getAdapter();
                AttachSearchAdapter searchAdapter = self.searchAdapter;
                // Paging applies only while the list is showing this layout's search adapter.
                if (adapter == searchAdapter) {
                    int firstVisibleItem = layoutManager.L0();
                    int lastVisibleItem = layoutManager.N0();
                    int visibleItemCount = Math.abs(lastVisibleItem - firstVisibleItem) + 1;
                    int totalItemCount = recyclerView.getAdapter().b();

                    // Asks for the next page when the last visible position is within 10 of the
                    // end. It does nothing while the owner adapter is loading or has reached the
                    // end, or when there is no search peer. The request reuses the current query,
                    // the flags and the search id, with nextOffset as the offset.
                    if (visibleItemCount > 0 && lastVisibleItem >= totalItemCount - 10) {
                        AttachSearchAdapter ownerAdapter = searchAdapter.parentLayout.searchAdapter;
                        if (!ownerAdapter.loading && !ownerAdapter.endReached) {
                            SearchPeer peer = searchAdapter.searchPeer;
                            if (peer != null) {
                                searchAdapter.runSearch(searchAdapter.query, searchAdapter.nextOffset, searchAdapter.searchFlags, peer, searchAdapter.searchId, false);
                            }
                        }
                    }
                }

                break;
            }
        }

    }

}
