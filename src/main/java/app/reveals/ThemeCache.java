package app.reveals;

import android.util.SparseArray;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * The share screen's backdrops of one account: at most one request in flight (loading); screens
 * that open meanwhile queue a callback that runs when the answer (or an error) arrives.
 */
public class ThemeCache {
    public static final SparseArray<ThemeCache> instances = new SparseArray<>();

    public final int account;
    public TLRPC.TL_shareThemeBackdrops backdrops;
    public boolean loaded;
    public boolean loading;
    public final ArrayList<Runnable> callbacks = new ArrayList<>();

    public ThemeCache(int account) {
        this.account = account;
    }

    /** The answer of messages.getShareThemeBackdrops; not-modified keeps the current list. */
    public void onResponse(Object response, TLRPC.TL_error error) {
        loading = false;
        if (response instanceof TLRPC.TL_shareThemeBackdrops) {
            backdrops = (TLRPC.TL_shareThemeBackdrops) response;
            BackdropCache.preload(backdrops.backdrops);
        }
        // After an error the list stays unloaded, so the next screen asks again.
        if (error == null && response != null) {
            loaded = true;
        }
        ArrayList<Runnable> pending = new ArrayList<>(callbacks);
        callbacks.clear();
        for (Runnable callback : pending) {
            callback.run();
        }
    }

    /** The backdrop with this id, or null. */
    public TLRPC.TL_shareThemeBackdrop findBackdrop(long id) {
        if (backdrops != null) {
            for (TLRPC.TL_shareThemeBackdrop backdrop : backdrops.backdrops) {
                if (backdrop.id == id) {
                    return backdrop;
                }
            }
        }
        return null;
    }
}
