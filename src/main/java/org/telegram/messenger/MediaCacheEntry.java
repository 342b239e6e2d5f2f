package org.telegram.messenger;

import org.telegram.tgnet.TLObject;

/** One entry of a MediaCacheManager: the data it holds, its result and who waits for it. */
public class MediaCacheEntry {
    public TLObject resource;
    public Object result;
    public ResultCallback3 pendingCallback;
    /** Dropped from the manager without a result. */
    public boolean released;
}
