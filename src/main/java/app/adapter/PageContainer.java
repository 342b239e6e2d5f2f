package app.adapter;

import java.util.ArrayList;

/** Holds a list page's pages (the top one shows). */
public abstract class PageContainer {
    public final ArrayList<Object> pages = new ArrayList<>();
}
