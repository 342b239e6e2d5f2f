package org.telegram.ui.Components;

/** Tells the chat input about an inline bot query: whether it is searching, and whether there is anything to show. */
public interface BotInlineCallback {
    void onSearchProgress(boolean searching);

    void onResultsAvailable(boolean available);
}
