package app.cache;

/** A cached item and the number of sessions holding it. */
public final class CacheEntry {
    public int refCount;
}
