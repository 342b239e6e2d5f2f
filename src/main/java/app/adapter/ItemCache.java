package app.adapter;

import java.util.HashMap;

/** Where each item (by key) stands in a list. */
public class ItemCache {
    public final HashMap<String, Integer> indexByKey = new HashMap<>();
}
