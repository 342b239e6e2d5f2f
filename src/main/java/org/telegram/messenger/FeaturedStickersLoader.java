/*
 * Runnable that works on MediaDataController's featured sticker state for one of two slots, index
 * 1 when premiumFlag is set and 0 otherwise. Mode 0 marks that slot loaded and no longer loading.
 * Any other mode reads the slot's cached row from stickers_featured, decoding the covered sticker
 * sets, the unread set ids, the date, the hash and the premium column, and passes them all to
 * applyFeatured.
 */
package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class FeaturedStickersLoader implements Runnable {
    public final int mode;
    public final MediaDataController manager;
    public final boolean premiumFlag;

    public FeaturedStickersLoader(MediaDataController manager, boolean premiumFlag, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.premiumFlag = premiumFlag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MediaDataController mediaDataController = manager;
                int i = premiumFlag ? 1 : 0;
                mediaDataController.featuredLoading[i] = false;
                mediaDataController.featuredLoaded[i] = true;
                return;
            default:
                MediaDataController controller = manager;
                int premiumInt = premiumFlag ? 1 : 0;
                ArrayList<TLRPC.StickerSetCovered> newStickerArray = null;
                ArrayList<Long> unreadStickers = new ArrayList<>();
                int isPremium = 0;
                int newDate = 0;
                long newHash = 0L;
                SQLiteCursor cursor = null;
                try {
                    MessagesStorage messagesStorage = controller.getMessagesStorage();
                    // premiumFlag picks both keys: false queries emoji = 0 AND id = 1, and true
                    // queries emoji = 1 AND id = 2.
                    StringBuilder sb = new StringBuilder("SELECT data, unread, date, hash, premium FROM stickers_featured WHERE emoji = ");
                    sb.append(premiumInt);
                    sb.append(" AND id = ");
                    sb.append(premiumInt != 0 ? 2 : 1);
                    cursor = messagesStorage.database.queryFinalized(sb.toString());
                    if (cursor.next()) {
                        NativeByteBuffer data = cursor.byteBufferValue(0);
                        if (data != null) {
                            ArrayList<TLRPC.StickerSetCovered> stickerSets = new ArrayList<>();
                            newStickerArray = stickerSets;
                            // Both blobs start with an int32 count; each sticker set then begins
                            // with its own constructor id, and each unread entry is one int64.
                            int count = data.readInt32(false);
                            for (int a = 0; a < count; a++) {
                                stickerSets.add(TLRPC.StickerSetCovered.TLdeserialize(data, data.readInt32(false), false));
                            }
                            data.reuse();
                        }
                        NativeByteBuffer unreadData = cursor.byteBufferValue(1);
                        if (unreadData != null) {
                            int unreadCount = unreadData.readInt32(false);
                            for (int a = 0; a < unreadCount; a++) {
                                unreadStickers.add(Long.valueOf(unreadData.readInt64(false)));
                            }
                            unreadData.reuse();
                        }
                        newDate = cursor.intValue(2);
                        newHash = cursor.longValue(3);
                        // Only a stored value of exactly 1 counts as premium; any other value
                        // leaves the flag false.
                        if (cursor.intValue(4) == 1) {
                            isPremium = 1;
                        }
                    }
                } catch (Throwable th) {
                    FileLog.e(th);
                } finally {
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
                // With no row the call gets a null list, an empty unread list, false for premium,
                // and zero for both date and hash.
                controller.applyFeatured(premiumInt != 0, newStickerArray, unreadStickers, isPremium != 0, true, newDate, newHash);
                return;
        }
    }
}
