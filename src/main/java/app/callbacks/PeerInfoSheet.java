package app.callbacks;

import android.app.Dialog;
import android.content.Context;

/** A sheet about one peer, closed when its profile opens. */
public class PeerInfoSheet extends Dialog {
    public PeerInfoSheet(Context context) {
        super(context);
    }
}
