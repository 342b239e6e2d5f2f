package app.chat.ui;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Search screen over one user's gifts. searchMode 1 searches as the query is typed, 2 shows the recent
 * entries for an empty query and searches otherwise, 3 only filters what is listed. The shown rows are
 * the recent entries or the results in recent; items is the list as last built.
 */
public class SearchFragment extends BaseFragment {

    /** The header's toggle; reset turns it off. */
    public static class Toggle {
        public boolean on;

        public void reset(boolean animated) {
            on = false;
        }
    }

    public static class HeaderView {
        public final Toggle toggle = new Toggle();
    }

    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Object> recent = new ArrayList<>();
    public final HeaderView headerView = new HeaderView();
    public final TLRPC.User user;
    public final int searchMode;
    public final Runnable searchRunnable;
    public String query;
    public boolean loading;
    public boolean empty;

    public SearchFragment(TLRPC.User user, int searchMode, Runnable searchRunnable) {
        this.user = user;
        this.searchMode = searchMode;
        this.searchRunnable = searchRunnable;
    }

    /** Lists the recent entries again after the items were cleared or the results changed. */
    public void updateList(boolean animated, boolean resetLoading) {
        items.clear();
        items.addAll(recent);
        if (resetLoading) {
            loading = false;
        }
    }

    /** Rebuilds the list from the recent entries that match the query. */
    public void rebuildList(boolean animated, boolean keepScroll) {
        items.clear();
        for (Object entry : recent) {
            if (query == null || query.isEmpty() || String.valueOf(entry).toLowerCase().contains(query.toLowerCase())) {
                items.add(entry);
            }
        }
    }

    /** Shows the empty view when nothing is listed. */
    public void setEmpty(boolean animated) {
        empty = items.isEmpty();
    }

    public void setLoading(boolean value) {
        loading = value;
    }
}
