package app.util;

import java.util.List;

public final class Strings {

    private Strings() {
    }

    /** The element of the list at the given index. */
    public static Object itemAt(int index, List list) {
        return list.get(index);
    }
}
