package org.telegram.messenger;

/**
 * One cached translation: its key, text and expiry (elapsedRealtime). Size counts two bytes per
 * char of key and text plus 64 of overhead.
 */
public final class CacheEntry {
    public final long expiresAt;
    public final String key;
    public final String text;
    public final int size;

    public CacheEntry(long expiresAt, String key, String text) {
        this.expiresAt = expiresAt;
        this.key = key;
        this.text = text;
        this.size = (key.length() + text.length()) * 2 + 64;
    }
}
