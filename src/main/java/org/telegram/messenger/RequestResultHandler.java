/*
 * Routes a network response to one of three handlers, chosen by kind and by the type of target.
 * Kinds 0 and default post the result, error and both ints to the UI thread. Kind 1 processes an
 * updates-difference result on the thread that calls run. It applies a slice's intermediate state,
 * indexes users and chats by id, filters the other updates, and then posts one job to the UI
 * thread and one to the storage queue. The controller's channelsPts cache is read and filled here,
 * and on error the controller's updating flag is cleared.
 */
package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.Components.ChatRequestOwner;
import org.telegram.ui.Components.DeleteRequestCallback;

public final class RequestResultHandler implements RequestDelegate {
    public final int kind;
    public final NotificationCenter.NotificationCenterDelegate target;
    public final int messageId;
    public final int peerId;

    /**
     * The arguments are assigned in the order messageId, peerId, kind. The target must match the
     * kind's cast in run, or a ClassCastException follows.
     */
    public RequestResultHandler(NotificationCenter.NotificationCenterDelegate notificationListener, int i, int i2, int i3) {
        this.kind = i3;
        this.target = notificationListener;
        this.messageId = i;
        this.peerId = i2;
    }

    @Override
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        int i = this.messageId;
        int i2 = this.peerId;
        switch (this.kind) {
            case 0: {
                MediaController mediaController = (MediaController) this.target;
                AndroidUtilities.runOnUIThread(new MediaRequestResult(mediaController, i, tL_error, tLObject, i2));
                return;
            }
            case 1: {
                MessagesController controller = (MessagesController) this.target;
                // Per-channel pts cache, shared with the controller and filled here from storage
                // on a miss.
                LongSparseIntArray channelsPts = controller.channelsPts;
                if (tL_error == null) {
                    TLRPC.updates_Difference updates_difference = (TLRPC.updates_Difference) tLObject;
                    // A too-long difference is handed off whole to the UI thread, skipping the
                    // slice state, indexing and filtering below.
                    if (updates_difference instanceof TLRPC.TL_updates_differenceTooLong) {
                        AndroidUtilities.runOnUIThread(new updates.DifferenceRunnable(controller, updates_difference, i, i2, 4));
                        return;
                    }
                    if (updates_difference instanceof TLRPC.TL_updates_differenceSlice) {
                        // A slice applies its intermediate pts, date and qts before its contents
                        // are indexed and filtered.
                        TLRPC.TL_updates_state tL_updates_state = updates_difference.intermediate_state;
                        controller.applyUpdatesState(tL_updates_state.pts, tL_updates_state.date, tL_updates_state.qts, true);
                    }
                    collection.RequestCallback requestCallback = new collection.RequestCallback();
                    collection.RequestCallback requestCallback2 = new collection.RequestCallback();
                    for (int i5 = 0; i5 < updates_difference.users.size(); i5++) {
                        TLRPC.User user = updates_difference.users.get(i5);
                        requestCallback.put(user, user.id);
                    }
                    for (int i6 = 0; i6 < updates_difference.chats.size(); i6++) {
                        TLRPC.Chat chat = updates_difference.chats.get(i6);
                        requestCallback2.put(chat, chat.id);
                    }
                    final ArrayList arrayList = new ArrayList();
                    // Moves message-id updates aside and drops channel updates that are already stored.
                    if (!updates_difference.other_updates.isEmpty()) {
                        for (int i7 = 0; i7 < updates_difference.other_updates.size(); i7++) {
                            TLRPC.Update update = updates_difference.other_updates.get(i7);
                            if (update instanceof TL_update.TL_updateMessageID) {
                                arrayList.add((TL_update.TL_updateMessageID) update);
                            } else {
                                if (MessagesController.getUpdateType(update) != 2) {
                                    continue;
                                }
                                long updateChannelId = MessagesController.getUpdateChannelId(update);
                                int i8 = channelsPts.get(updateChannelId);
                                if (i8 == 0) {
                                    i8 = controller.getMessagesStorage().getStoredPts(updateChannelId);
                                    if (i8 != 0) {
                                        // Cached only when storage has a nonzero value, so an
                                        // unknown channel is looked up again next time.
                                        channelsPts.put(updateChannelId, i8);
                                    }
                                }
                                if (i8 == 0 || MessagesController.getUpdatePts(update) > i8) {
                                    continue;
                                }
                            }
                            // Decrementing the index after removal makes the element shifted into
                            // this slot get checked too.
                            updates_difference.other_updates.remove(i7);
                            i7--;
                        }
                    }
                    // The event and the storage job go to different queues, and the storage job
                    // receives the separated message-id updates.
                    AndroidUtilities.runOnUIThread(new UpdateDifferenceEvent(4, controller, updates_difference));
                    controller.getMessagesStorage().storageQueue.postRunnable(new UpdatesApplier(controller, updates_difference, arrayList, requestCallback, requestCallback2, 10));
                    return;
                }
                // On error nothing is retried here; the updating state is just cleared on both the
                // controller and the connections manager.
                controller.updating = false;
                controller.getConnectionsManager().setIsUpdating(false);
                FileLog.d("received: isUpdating = false");
                return;
            }
            default: {
                ChatRequestOwner chatRequestOwner = (ChatRequestOwner) this.target;
                // The response, error and both ints go to the UI thread with 0 as the last
                // argument.
                AndroidUtilities.runOnUIThread(new DeleteRequestCallback(chatRequestOwner, tL_error, i, i2, tLObject, 0));
                return;
            }
        }
    }
}
