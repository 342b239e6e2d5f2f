package org.telegram.ui.Components;

/** Inserts a picked suggestion into the input field, and hears when the query changes. */
public interface SuggestionsDelegate extends TextInsertDelegate {
    void onQueryChanged(String query);
}
