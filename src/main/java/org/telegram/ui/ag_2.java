/*
 * When run, it hands the fragment's account, the user and the user's full info to
 * VoIPService.startCall; the video flag is true only for kind 1, so any other kind starts a voice
 * call.
 */
package org.telegram.ui;

import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.TLRPC;

/** Calls a user: kind 0 a voice call, 1 a video call. */
public final class ag_2 implements Runnable {
    public final ChatActivityView fragment;
    public final TLRPC.User user;
    public final TLRPC.UserFull userFull;
    public final int kind;

    public ag_2(ChatActivityView fragment, TLRPC.User user, TLRPC.UserFull userFull, int kind) {
        this.fragment = fragment;
        this.user = user;
        this.userFull = userFull;
        this.kind = kind;
    }

    @Override
    public void run() {
        VoIPService.startCall(fragment.currentAccount, user, kind == 1, userFull);
    }
}
