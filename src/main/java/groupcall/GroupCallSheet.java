package groupcall;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/** The sheet of a running group call, opened over a screen; screens it opens go on that screen's stack. */
public class GroupCallSheet {
    public final BaseFragment parentFragment;
    public GroupCallState call;
    /** The peer the call runs in. */
    public TLRPC.Peer peer;

    public GroupCallSheet(BaseFragment parentFragment, GroupCallState call) {
        this.parentFragment = parentFragment;
        this.call = call;
        this.peer = call == null ? null : call.getPeer();
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentFragment != null && parentFragment.presentFragment(fragment);
    }
}
