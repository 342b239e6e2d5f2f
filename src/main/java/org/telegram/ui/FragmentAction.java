package org.telegram.ui;

import app.community.CommunityActivity;
import app.communityrows.CommunityPeer;

/** An action run for a screen, by kind. Kind 21: the community requests page opens the peer's chat. */
public final class FragmentAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public FragmentAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21: {
                CommunityActivity activity = (CommunityActivity) target;
                activity.presentFragment(ChatActivityView.forUser(((CommunityPeer) arg).id));
                break;
            }
        }
    }
}
