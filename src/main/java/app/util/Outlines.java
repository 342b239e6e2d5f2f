package app.util;

import java.util.List;

/** Small helpers for emoji keys and bounded lists. */
public final class Outlines {
    private Outlines() {
    }

    /** The key of a custom emoji: prefix followed by its document id. */
    public static String prefixed(long id, String prefix) {
        return prefix + id;
    }

    /** Removes count items from the end of list. */
    public static void trimEnd(int count, List<?> list) {
        for (int i = 0; i < count && !list.isEmpty(); i++) {
            list.remove(list.size() - 1);
        }
    }
}
