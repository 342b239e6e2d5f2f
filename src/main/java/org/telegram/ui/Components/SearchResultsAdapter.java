package org.telegram.ui.Components;

import java.util.ArrayList;
import java.util.HashMap;

/** Results of a search panel: the id of the search in progress, cached results and their count. */
public class SearchResultsAdapter {
    /** Tells whether a search request is still running. */
    public static class Helper {
        public boolean searching;

        public boolean isSearchInProgress() {
            return searching;
        }
    }

    public final SearchPanel panel;
    public final Helper helper = new Helper();
    public final HashMap<Object, Object> cache = new HashMap<>();
    public final ArrayList<Object> results = new ArrayList<>();
    public int searchId;
    public int lastSearchId;
    public int activeSearchId;
    public int emptyState;
    public boolean loading;
    public int notifies;

    public SearchResultsAdapter(SearchPanel panel) {
        this.panel = panel;
    }

    /** Number of results. */
    public int b() {
        return results.size();
    }

    /** Tells the list the data changed. */
    public void f() {
        notifies++;
    }
}
