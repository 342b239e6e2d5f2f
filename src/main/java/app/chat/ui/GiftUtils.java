package app.chat.ui;

import java.util.ArrayList;
import java.util.HashMap;

/** Helpers of the gift screens. */
public final class GiftUtils {

    private static final HashMap<Long, ArrayList<Object>> recent = new HashMap<>();

    private GiftUtils() {
    }

    /** The entries last searched for or opened on this user's gifts, newest first. */
    public static synchronized ArrayList<Object> getRecent(long userId) {
        ArrayList<Object> list = recent.get(userId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
