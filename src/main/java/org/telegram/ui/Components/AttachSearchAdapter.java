package org.telegram.ui.Components;

import model.SearchPeer;

/**
 * Search results of the attach sheet's search page, paged: runSearch asks for the page at offset
 * through onSearch.
 */
public class AttachSearchAdapter extends ItemListAdapter {
    /** Runs one page of a search: query, offset, flags, peer, search id. */
    public interface SearchRunner {
        void run(String query, String offset, int flags, SearchPeer peer, int searchId);
    }

    public AttachSearchLayout parentLayout;
    public SearchRunner onSearch;
    public boolean loading;
    public boolean endReached;
    public String query;
    public String nextOffset;
    public int searchFlags;
    public SearchPeer searchPeer;
    public int searchId;

    public AttachSearchAdapter(Filler filler) {
        super(filler);
    }

    /** Asks for a page; clear (a new query) first drops the rows shown. */
    public void runSearch(String query, String offset, int flags, SearchPeer peer, int searchId, boolean clear) {
        if (clear) {
            items.clear();
            notifyDataSetChanged();
        }
        loading = true;
        if (onSearch != null) {
            onSearch.run(query, offset, flags, peer, searchId);
        }
    }
}
