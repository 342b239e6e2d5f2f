package util;

import java.util.List;

/** Small list and string helpers. */
public final class Strings {

    private Strings() {
    }

    /** The item at the given place counted from the end: 1 is the last item. */
    public static Object getFromEnd(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }
}
