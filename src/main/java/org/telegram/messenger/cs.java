/*
 * Runnable that, once run, turns a failed request's error into an error bulletin over the fragment
 * that made the request; all inputs are fixed at construction.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

/** Shows a request's error over the screen it came from (kind 3: a group admin change). */
public final class cs implements Runnable {
    public final MessagesController controller;
    public final TLRPC.TL_error error;
    public final BaseFragment fragment;
    public final TLObject request;
    public final int kind;

    public cs(MessagesController controller, TLRPC.TL_error error, BaseFragment fragment, TLObject request, int kind) {
        this.controller = controller;
        this.error = error;
        this.fragment = fragment;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Without a fragment there is nowhere to show the bulletin, so the error is dropped.
        if (fragment != null) {
            BulletinFactory.of(fragment).createErrorBulletin(error).show();
        }
    }
}
