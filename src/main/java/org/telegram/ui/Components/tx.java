package org.telegram.ui.Components;

/** The contacts screen's search state: the list (Q), what it shows while empty (W), and the search adapter (T). */
public class tx {
    public final RecyclerListView Q;
    public final EmptyListView W;
    public final tw T;

    public tx(RecyclerListView listView, EmptyListView emptyView, tw searchAdapter) {
        this.Q = listView;
        this.W = emptyView;
        this.T = searchAdapter;
        searchAdapter.G = this;
    }
}
