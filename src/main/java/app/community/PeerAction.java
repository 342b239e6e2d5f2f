/*
 * Runnable that, when run with kind 1, presents ChatActivityView.forUser(peerId) on the stored
 * fragment; any other kind does nothing.
 */
package app.community;

import org.telegram.ui.ChatActivityView;

/** A linked peer's menu action, by kind. 1: open the peer's chat. */
public final class PeerAction implements Runnable {
    public final CommunityInfoFragment fragment;
    public final long peerId;
    public final int kind;

    public PeerAction(CommunityInfoFragment fragment, long peerId, int kind) {
        this.fragment = fragment;
        this.peerId = peerId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            fragment.presentFragment(ChatActivityView.forUser(peerId));
        }
    }
}
