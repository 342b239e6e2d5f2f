package org.telegram.ui.Components.voip;

import android.app.Activity;

import org.telegram.tgnet.TLRPC;

/**
 * Joins a group call from a link. Calls are not part of this app's build: the last join request
 * (account and call) is kept.
 */
public final class GroupCallJoiner {
    public static int lastAccount;
    public static TLRPC.InputGroupCall lastCall;

    private GroupCallJoiner() {
    }

    public static void join(Activity activity, int account, TLRPC.InputGroupCall call, boolean video, Object joinAs, Object onDone) {
        lastAccount = account;
        lastCall = call;
    }
}
