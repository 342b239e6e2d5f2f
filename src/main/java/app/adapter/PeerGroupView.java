package app.adapter;

import android.content.Context;
import android.view.View;

/** The cell of a peer group. */
public class PeerGroupView extends View {
    public PeerGroup group;

    public PeerGroupView(Context context) {
        super(context);
    }
}
