package peers;

import android.view.ViewGroup;

/** The list of a peer selector; buttonHidden says whether the button bar under it is hidden. */
public class PeerList {
    public final ViewGroup listView;
    public boolean buttonHidden;

    public PeerList(ViewGroup listView) {
        this.listView = listView;
    }
}
