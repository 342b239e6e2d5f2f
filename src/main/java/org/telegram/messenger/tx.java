package org.telegram.messenger;

/** Hears a tap on a link: its URL. */
public interface tx {
    void a(String url);
}
