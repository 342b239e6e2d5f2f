package org.telegram.messenger;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.StickersActivity;

/**
 * The answer to installing or removing a sticker set, on the UI thread: sets the install archived are
 * marked so, the sticker list is reloaded, and the result is shown once, when the reload is back or after
 * a second at most (both hold one done flag).
 */
public final class StickerSetInstallTask implements Runnable {
    public final MediaDataController owner;
    public final TLRPC.StickerSet stickerSet;
    public final TLObject response;
    public final BaseFragment fragment;
    public final boolean archived;
    public final int account;
    public final TLRPC.TL_error error;
    public final boolean installed;
    public final FrameLayout container;
    public final Context context;
    public final TLObject request;
    public final TLRPC.Document document;

    public StickerSetInstallTask(MediaDataController owner, TLRPC.StickerSet stickerSet, TLObject response, BaseFragment fragment, boolean archived, int account, TLRPC.TL_error error, boolean installed, FrameLayout container, Context context, TLObject request, TLRPC.Document document) {
        this.owner = owner;
        this.stickerSet = stickerSet;
        this.response = response;
        this.fragment = fragment;
        this.archived = archived;
        this.account = account;
        this.error = error;
        this.installed = installed;
        this.container = container;
        this.context = context;
        this.request = request;
        this.document = document;
    }

    @Override
    public void run() {
        if (response instanceof TLRPC.TL_messages_stickerSetInstallResultArchive) {
            owner.showArchivedStickersResult(fragment instanceof StickersActivity ? (StickersActivity) fragment : null, installed, account, (TLRPC.TL_messages_stickerSetInstallResultArchive) response);
        }
        if (error != null) {
            owner.loadStickers(MediaDataController.TYPE_IMAGE, false, false, true, null);
            return;
        }
        StickerInstallTask show = new StickerInstallTask(owner, new boolean[1], context, account, fragment, container, installed, response, stickerSet, document, MediaDataController.TYPE_IMAGE);
        owner.loadStickers(MediaDataController.TYPE_IMAGE, false, false, true, result -> show.run());
        AndroidUtilities.runOnUIThread(show, 1000);
    }
}
