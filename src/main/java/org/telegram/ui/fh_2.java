package org.telegram.ui;

import app.community.CommunityUtils;

import org.telegram.ui.Components.BulletinFactory;

/** Shows the community toast over a chat screen once it is back on top. */
public final class fh_2 implements Runnable {

    private final int mode;
    private final ChatActivityView chatFragment;
    private final boolean linked;

    public fh_2(int mode, ChatActivityView chatFragment, boolean linked) {
        this.mode = mode;
        this.chatFragment = chatFragment;
        this.linked = linked;
    }

    @Override
    public void run() {
        CommunityUtils.showCommunityToast(BulletinFactory.of(chatFragment), mode, linked);
    }
}
