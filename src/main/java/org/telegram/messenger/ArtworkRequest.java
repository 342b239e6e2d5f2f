package org.telegram.messenger;

/** A request for a picture (artwork) by key: who asked (tag), its lookup, and the drawable once loaded. */
public class ArtworkRequest {
    public String key;
    public Object tag;
    public int account;
    public int id;
    public ChatOwner lookupTask;
    /** Where the artwork is looked up: an "athumb://" url (an "s" query parameter keeps the small size). */
    public ArtworkLocation location;

    public static class ArtworkLocation {
        public String url;
    }
    /** The loaded drawable and the cache key it is counted under (null: not counted). */
    public Object result;
    public String resultKey;
    /** Run on the UI thread once the result is set. */
    public Runnable onLoaded;
}
