package org.telegram.messenger;

/** One result of a lookup: the value found. */
public final class SearchResult {
    public final String value;

    public SearchResult(String value) {
        this.value = value;
    }
}
