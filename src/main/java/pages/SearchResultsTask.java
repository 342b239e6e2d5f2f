package pages;

import java.util.ArrayList;

import org.telegram.ui.Components.ContactsSearchAdapter;

/**
 * Hands a finished search's results to its adapter on the main thread (kind 17); results of a search
 * other than the adapter's current one are dropped.
 */
public final class SearchResultsTask implements Runnable {
    public final ContactsSearchAdapter adapter;
    public final int searchId;
    public final ArrayList results;
    public final ArrayList names;
    public final int kind;

    public SearchResultsTask(ContactsSearchAdapter adapter, int searchId, ArrayList results, ArrayList names, int kind) {
        this.adapter = adapter;
        this.searchId = searchId;
        this.results = results;
        this.names = names;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (searchId != adapter.searchId) {
            return;
        }
        adapter.searchResult = results;
        adapter.searchResultNames = names;
        adapter.notifyDataSetChanged();
    }
}
