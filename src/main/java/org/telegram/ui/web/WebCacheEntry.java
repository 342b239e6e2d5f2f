package org.telegram.ui.web;

/** A cached web page: its id and its stored content. */
public class WebCacheEntry {
    public long id;
    public String data;

    public WebCacheEntry(long id, String data) {
        this.id = id;
        this.data = data;
    }
}
