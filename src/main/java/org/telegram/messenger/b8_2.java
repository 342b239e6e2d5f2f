package org.telegram.messenger;

import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

/** The account's files: where each document's file is on this device. G gives the account's instance. */
public class b8_2 {
    private static final b8_2[] instances = new b8_2[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private final HashMap<Long, String> localPaths = new HashMap<>();

    private b8_2(int account) {
        currentAccount = account;
    }

    /**
     * The size in sizes closest to side px (by the longer side; byMinSide: by the shorter one),
     * skipping exclude (cacheOnly is ignored: no sizes are cached). Null for no sizes.
     */
    public static TLRPC.PhotoSize w(java.util.ArrayList<TLRPC.PhotoSize> sizes, int side, boolean byMinSide, TLRPC.PhotoSize exclude, boolean cacheOnly) {
        if (sizes == null) {
            return null;
        }
        TLRPC.PhotoSize closest = null;
        int closestSide = 0;
        for (TLRPC.PhotoSize size : sizes) {
            if (size == null || size == exclude) {
                continue;
            }
            int s = byMinSide ? Math.min(size.w, size.h) : Math.max(size.w, size.h);
            if (closest == null || Math.abs(s - side) < Math.abs(closestSide - side)) {
                closest = size;
                closestSide = s;
            }
        }
        return closest;
    }

    public static b8_2 G(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new b8_2(account);
            }
            return instances[account];
        }
    }

    /** The name the document's file is stored under: its id with the ".dat" extension. */
    public static String r(Object unused, TLRPC.Document document) {
        return document == null ? "" : document.id + ".dat";
    }

    /** Where the document's file is kept: the app's cache directory, under its file name. */
    public static java.io.File I(TLRPC.Document document) {
        return new java.io.File(ApplicationLoader.applicationContext.getCacheDir(), r(null, document));
    }

    /** Whether a partly loaded file of that name is in the cache directory. */
    public boolean S(String fileName) {
        return new java.io.File(ApplicationLoader.applicationContext.getCacheDir(), fileName + ".temp").exists();
    }

    /** Records that the document's file is at {@code path}. */
    public synchronized void e0(String path, TLRPC.Document document) {
        if (path != null && document != null) {
            localPaths.put(document.id, path);
        }
    }
}
