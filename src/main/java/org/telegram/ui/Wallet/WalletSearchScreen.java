package org.telegram.ui.Wallet;

import android.widget.EditText;

/** The wallet's search: the query field and the request in progress. */
public class WalletSearchScreen {
    public EditText searchField;
    public boolean searching;
    public int currentRequestId;
    public String lastQuery;

    /** Starts a search for query. */
    public void performSearch(String query) {
        lastQuery = query;
        searching = true;
        currentRequestId++;
    }
}
