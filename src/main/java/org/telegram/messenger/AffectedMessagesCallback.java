/*
 * Handles the server reply to one batch of message ids for a ChatExportTask. Updates or pts
 * counters from the reply go to MessagesController, the task's counters advance by the batch size
 * and are saved, and the next step is scheduled on the UI thread. Any other reply type fails the
 * task and leaves its counters unchanged.
 */
package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class AffectedMessagesCallback implements ResponseCallback {
    public final ChatExportTask context;
    public final TLRPC.Chat chat;
    public final boolean isChannelMode;
    public final ArrayList messageIds;
    public final long requestTime;

    public AffectedMessagesCallback(ChatExportTask chatExportTask, TLRPC.Chat chat, boolean z, ArrayList arrayList, long j) {
        this.context = chatExportTask;
        this.chat = chat;
        this.isChannelMode = z;
        this.messageIds = arrayList;
        this.requestTime = j;
    }

    @Override // org.telegram.messenger.ResponseCallback
    public final void onResponse(TLObject tLObject) {
        ChatExportTask chatExportTask = this.context;
        TLRPC.Chat chat = this.chat;
        boolean z = this.isChannelMode;
        ArrayList arrayList = this.messageIds;
        long j = this.requestTime;
        int i = chatExportTask.accountId;
        if (tLObject instanceof TLRPC.Updates) {
            // Updates replies are handed to the controller whole, while affectedMessages replies
            // carry only pts data.
            MessagesController.getInstance(i).processUpdates((TLRPC.Updates) tLObject, false);
        } else {
            if (!(tLObject instanceof TLRPC.TL_messages_affectedMessages)) {
                chatExportTask.fail("INVALID_RESPONSE");
                return;
            }
            TLRPC.TL_messages_affectedMessages tL_messages_affectedMessages2 = (TLRPC.TL_messages_affectedMessages) tLObject;
            // Channels track pts per chat id, and other chats use the account-wide counter.
            if (ChatUtils.isChannel(chat)) {
                MessagesController.getInstance(i).processChannelPts(tL_messages_affectedMessages2.pts, tL_messages_affectedMessages2.pts_count, chat.id);
            } else {
                MessagesController.getInstance(i).processPts(tL_messages_affectedMessages2.pts, -1, tL_messages_affectedMessages2.pts_count);
            }
        }
        // Only outside channel mode are the local message ids updated as well.
        if (!z) {
            MessagesController.getInstance(i).updateMessageIds(arrayList, null, null, chatExportTask.dialogId, true, 0, true, 0L, null, 0);
        }
        // Progress is recorded before save so a restored task resumes after this batch; a batch of
        // 100 ids moves cursor and doneCount up by 100.
        chatExportTask.deleteReadOffset = j;
        chatExportTask.cursor += arrayList.size();
        chatExportTask.doneCount += arrayList.size();
        chatExportTask.save();
        // The next BackgroundFileTask carries the task's current generation, is kept in
        // scheduledTask and runs after 750 ms.
        int i2 = chatExportTask.generation;
        BackgroundFileTask backgroundFileTask = new BackgroundFileTask(chatExportTask, i2, 0);
        chatExportTask.scheduledTask = backgroundFileTask;
        AndroidUtilities.runOnUIThread(backgroundFileTask, 750L);
    }
}
