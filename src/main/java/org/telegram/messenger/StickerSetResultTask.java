package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Kind 0 (RequestCallback kind 6): a loaded sticker set is kept by id and name, and stickersDidLoad is posted. */
public final class StickerSetResultTask implements Runnable {
    public final MediaDataController owner;
    public final TLRPC.TL_messages_stickerSet set;
    public final int kind;

    public StickerSetResultTask(MediaDataController owner, TLRPC.TL_messages_stickerSet set, int kind) {
        this.owner = owner;
        this.set = set;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.putStickerSet(set);
        owner.getNotificationCenter().postNotificationName(NotificationCenter.stickersDidLoad, MediaDataController.TYPE_IMAGE);
    }
}
