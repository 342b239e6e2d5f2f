package org.telegram.messenger;

import java.util.ArrayList;

/** The categories a chat can be filed under, which one is picked, and whether only known categories are offered (j0). */
public class o70 {
    /** Every category, in the order they are offered. */
    public static final ArrayList<g70> categories = new ArrayList<>();

    public boolean onlyKnown;
    public String selectedKey;

    /** The categories (a copy). */
    public static ArrayList<g70> y() {
        return new ArrayList<>(categories);
    }

    public boolean j0() {
        return onlyKnown;
    }
}
