/*
 * Keeps one shared brush-size table per palette id, created lazily by forPalette; callers then
 * store and read sizes by string key.
 */
package app.pages;

import android.util.SparseArray;

import java.util.HashMap;

/** Brush sizes per palette: keyed by brush index, or "-1" for one size for all brushes. */
public class TouchHandler {
    private static final SparseArray<TouchHandler> palettes = new SparseArray<>();

    public float defaultSize = 0.5f;
    private final HashMap<String, Float> sizes = new HashMap<>();

    /**
     * Synchronized so that two callers asking for a new palette id at the same moment get the same
     * handler.
     */
    public static synchronized TouchHandler forPalette(int paletteId) {
        TouchHandler handler = palettes.get(paletteId);
        if (handler == null) {
            handler = new TouchHandler();
            palettes.put(paletteId, handler);
        }
        return handler;
    }

    public void putSize(String key, float size) {
        sizes.put(key, size);
    }

    /**
     * A key that was never put returns defaultValue; for example, getSize("3", 0.5f) on an empty
     * table gives 0.5.
     */
    public float getSize(String key, float defaultValue) {
        Float size = sizes.get(key);
        return size == null ? defaultValue : size;
    }
}
