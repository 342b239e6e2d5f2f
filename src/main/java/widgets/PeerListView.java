package widgets;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** The list of a peer sheet. */
public class PeerListView extends RecyclerView {
    public PeerListView(Context context) {
        super(context);
    }
}
