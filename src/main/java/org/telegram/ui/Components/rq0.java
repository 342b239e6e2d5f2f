package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

import callbacks2.GiftCollections;

/**
 * The gifts page of a profile with its collections as tabs: e the peer's collections, h the tabs (tab 0: all
 * gifts), c the peer's dialog id. P is set while the page only shows gifts (no collection menus); J is the
 * collection menu open (null: none). a() goes back to the first tab.
 */
public class rq0 extends FrameLayout {
    /** The collection tabs: the selected position. */
    public static class Tabs {
        public int position;

        public int getCurrentPosition() {
            return position;
        }

        public void select(int id, int position) {
            this.position = position;
        }
    }

    public final GiftCollections e = new GiftCollections();
    public final Tabs h = new Tabs();
    public long c;
    public boolean P;
    public w50 J;

    /** Set by the collection menu: reordering the tabs, adding gifts to a collection, editing one (null: none). */
    public boolean reordering;
    public boolean addingGifts;
    public org.telegram.tgnet.tl.TL_stars.TL_starGiftCollection editingCollection;

    public rq0(Context context) {
        super(context);
    }

    public void a() {
        h.select(-1, 0);
    }

    /** Times the page was rebuilt (update) and its gifts reloaded (refresh). */
    public int updates;
    public int refreshes;

    /** Rebuilds the tabs from the collections. */
    public void update(boolean animated) {
        updates++;
    }

    /** Reloads the gifts of the selected tab. */
    public void refresh() {
        refreshes++;
    }
}
