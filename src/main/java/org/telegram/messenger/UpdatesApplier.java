package org.telegram.messenger;

import android.graphics.drawable.BitmapDrawable;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;

import java.util.ArrayList;

/**
 * Kind 10 (storage queue): stores a received difference's users and chats, then on the UI thread moves the
 * account's sequences to it and ends the update. Kind 4 (UI thread): a thumbnail is ready; it goes to each
 * waiting callback with its parameter, then the task reports its end (the loader forgets the key).
 */
public final class UpdatesApplier implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object data;
    public final ArrayList list;
    public final Object first;
    public final Object second;

    public UpdatesApplier(MessagesController controller, TLRPC.updates_Difference difference, ArrayList messageIds, collection.RequestCallback users, collection.RequestCallback chats, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.data = difference;
        this.list = messageIds;
        this.first = users;
        this.second = chats;
    }

    public UpdatesApplier(ResultNotifier task, String key, ArrayList params, BitmapDrawable drawable, ArrayList callbacks, int kind) {
        this.kind = kind;
        this.owner = task;
        this.data = key;
        this.list = params;
        this.first = drawable;
        this.second = callbacks;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ArrayList callbacks = (ArrayList) second;
            for (int i = 0; i < callbacks.size(); i++) {
                ((ThumbCallback) callbacks.get(i)).onThumbReady((String) data, list.get(i), (BitmapDrawable) first);
            }
            ((ResultNotifier) owner).notifyResult();
            return;
        }
        MessagesController controller = (MessagesController) owner;
        TLRPC.updates_Difference difference = (TLRPC.updates_Difference) data;
        ArrayList<TLRPC.User> users = new ArrayList<>();
        for (Object user : ((collection.RequestCallback) first).values()) {
            users.add((TLRPC.User) user);
        }
        ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        for (Object chat : ((collection.RequestCallback) second).values()) {
            chats.add((TLRPC.Chat) chat);
        }
        controller.getMessagesStorage().putUsersAndChats(users, chats, true, false);
        AndroidUtilities.runOnUIThread(() -> {
            for (TLRPC.Update update : difference.other_updates) {
                if (MessagesController.getUpdateType(update) == 2) {
                    controller.processChannelPts(MessagesController.getUpdatePts(update), 0, MessagesController.getUpdateChannelId(update));
                } else if (MessagesController.getUpdateType(update) == 0) {
                    controller.processPts(MessagesController.getUpdatePts(update), 0, 0);
                }
            }
            if (!list.isEmpty()) {
                controller.getNotificationCenter().postNotificationName(NotificationCenter.messageIdsReceived, new ArrayList<TL_update.TL_updateMessageID>(list));
            }
            if (difference.state != null) {
                controller.applyUpdatesState(difference.state.pts, difference.state.date, difference.state.qts, true);
            }
            controller.updating = false;
            controller.getConnectionsManager().setIsUpdating(false);
        });
    }
}
