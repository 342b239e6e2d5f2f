package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.ui.LoadingPanel;

/**
 * A list of results that arrive page by page: results holds every item received, the first and
 * second pages keep their own cached items, and the loading panel shows while loads are pending.
 */
public class PagedResultsView {
    public int activeId;
    public final ArrayList<Object> results = new ArrayList<>();
    public LoadingPanel loadingPanel;
    public int pendingLoads;
    public int loadedPage = -1;
    public int firstPage;
    public final ArrayList<Object> firstPageItems = new ArrayList<>();
    public int secondPage = 1;
    public final ArrayList<Object> secondPageItems = new ArrayList<>();
    public boolean loaded;
    public int listVersion;

    /** Rebuilds the shown list from the current state. */
    public void updateList() {
        listVersion++;
    }
}
