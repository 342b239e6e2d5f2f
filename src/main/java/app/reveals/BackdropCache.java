/*
 * Builds and caches one top-to-bottom GradientDrawable per backdrop id. get builds the drawable on
 * a miss, preload fills the cache for a whole list, and isLoaded checks without building. Every
 * map access holds the map's lock, so all callers share one drawable instance per id.
 */
package app.reveals;

import android.graphics.drawable.GradientDrawable;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;

/** The gradient drawables of the share screen's backdrops, built once per backdrop id. */
public final class BackdropCache {
    private static final HashMap<Long, GradientDrawable> drawables = new HashMap<>();

    private BackdropCache() {
    }

    /** Builds the drawables of backdrops not built yet (null: nothing to do). */
    public static void preload(ArrayList<TLRPC.TL_shareThemeBackdrop> backdrops) {
        if (backdrops == null) {
            return;
        }
        for (TLRPC.TL_shareThemeBackdrop backdrop : backdrops) {
            get(backdrop);
        }
    }

    public static GradientDrawable get(TLRPC.TL_shareThemeBackdrop backdrop) {
        synchronized (drawables) {
            GradientDrawable drawable = drawables.get(backdrop.id);
            if (drawable == null) {
                // Makes at least two stops, since the gradient needs two: a single colour [c]
                // becomes [c, c], and an empty list gives two black stops.
                int[] colors = new int[Math.max(2, backdrop.colors.size())];
                for (int i = 0; i < colors.length; i++) {
                    // The index clamps to the last colour, and OR with 0xff000000 forces full
                    // opacity, so 0x336699 becomes 0xff336699.
                    colors[i] = 0xff000000 | (backdrop.colors.isEmpty() ? 0 : backdrop.colors.get(Math.min(i, backdrop.colors.size() - 1)));
                }
                drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                drawables.put(backdrop.id, drawable);
            }
            return drawable;
        }
    }

    public static boolean isLoaded(long id) {
        synchronized (drawables) {
            return drawables.containsKey(id);
        }
    }
}
