package org.telegram.ui;

import java.util.ArrayList;
import java.util.HashMap;

import app.links.LinkRequest;

/**
 * A search screen: v0[0].c holds its items (y) and their names (x); J0 the current search token,
 * H0 the request in flight (0 none) on account Y, O0 its link request, X0 the running filter.
 */
public class c4_2 {

    /** A list's data: names by item, and the items. */
    public static class ListData {
        public final HashMap<Object, Object> x = new HashMap<>();
        public final ArrayList<Object> y = new ArrayList<>();
    }

    /** A page of the screen and its data. */
    public static class Page {
        public final ListData c = new ListData();
    }

    public final Page[] v0 = {new Page()};
    public Object X0;
    public int J0;
    public int H0;
    public int Y;
    public LinkRequest O0;
    public ArrayList<Object> searchResults = new ArrayList<>();
}
