package org.telegram.messenger;

import java.util.HashMap;

/** Values a page's picker sets, by id. */
public class d20 {
    public final HashMap<Integer, String> values = new HashMap<>();
}
