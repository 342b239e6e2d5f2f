package app.adapter;

/** The adapter of a peer sheet's list; highlight marks one row. */
public class PeerListAdapter {
    /** The screen the list is shown on; profiles open over it. */
    public org.telegram.ui.ActionBar.BaseFragment host;
    public int highlightedPosition = -1;

    public void highlight(int position) {
        highlightedPosition = position;
    }
}
