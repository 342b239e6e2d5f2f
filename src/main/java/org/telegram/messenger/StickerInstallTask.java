/*
 * Shows a sticker set result once, forwarding its captured context, views, response, set, document
 * and index to showStickerSetResult with false as the last argument. The done array is a
 * one-element flag that may be shared with other tasks, so whichever of them runs first makes the
 * call and the rest return at once.
 */
package org.telegram.messenger;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public final class StickerInstallTask implements Runnable {
    public final MediaDataController host;
    public final Context context;
    public final BaseFragment actionBar;
    public final FrameLayout container;
    public final boolean animated, done[];
    public final TLObject response;
    public final TLRPC.StickerSet stickerSet;
    public final TLRPC.Document document;
    public final int index, currentAccount;

    public StickerInstallTask(MediaDataController host, boolean[] done, Context context, int currentAccount, BaseFragment actionBar, FrameLayout container, boolean animated, TLObject response, TLRPC.StickerSet stickerSet, TLRPC.Document document, int index) {
        this.host = host;
        this.done = done;
        this.context = context;
        this.currentAccount = currentAccount;
        this.actionBar = actionBar;
        this.container = container;
        this.animated = animated;
        this.response = response;
        this.stickerSet = stickerSet;
        this.document = document;
        this.index = index;
    }

    @Override
    public final void run() {
        // The flag is set before the call, so a second run of this task, or of any task holding
        // the same array, does nothing even if the call throws.
        if (done[0]) return;
        done[0] = true;
        host.showStickerSetResult(context, currentAccount, actionBar, container, animated, response, stickerSet, document, index, false);
    }
}
