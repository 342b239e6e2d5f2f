package org.telegram.messenger;

import java.io.File;
import java.util.HashMap;

/** Cached output files by id. */
public final class CacheRecord {
    public final HashMap<Long, File> files = new HashMap<>();
}
