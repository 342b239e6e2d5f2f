package app.adapter;

import java.util.ArrayList;

/** The pages of a gallery (items) and its adapter; setAdapter(null) then back rebuilds the pages. */
public class GalleryPager {

    /** What builds the pages. */
    public interface PagerAdapter {
    }

    public ArrayList items = new ArrayList<>();
    public int mode;
    public PagerAdapter pagerAdapter;
    public PagerAdapter adapter;
    public int currentItem;
    public boolean initialized;
    public int rebuilds;

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) rebuilds++;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
    }
}
