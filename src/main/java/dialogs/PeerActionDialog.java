package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/** Asks what to do with one peer of a selector; the answer goes to the listener. */
public class PeerActionDialog extends Dialog {
    public final int mode;
    public final long peerId;
    public final List peers;
    public final DialogInterface.OnClickListener listener;
    public boolean preselected;

    public PeerActionDialog(Context context, int mode, long peerId, List peers, DialogInterface.OnClickListener listener) {
        super(context);
        this.mode = mode;
        this.peerId = peerId;
        this.peers = peers;
        this.listener = listener;
    }

    public void setPreselected(boolean value) {
        preselected = value;
    }
}
