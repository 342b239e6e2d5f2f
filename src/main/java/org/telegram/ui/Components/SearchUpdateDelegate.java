package org.telegram.ui.Components;

import java.util.ArrayList;

/** Callbacks of a search panel as results arrive. */
public interface SearchUpdateDelegate {
    void onQueryChanged(String part);

    a0.h getExcludedIds();

    boolean acceptsResults(int selectedCount);

    a0.h getExcludedParticipants();

    void onSearchQuery(String str);

    void onSearchResultsChanged(int state);

    void onItemsLoaded(ArrayList list);
}
