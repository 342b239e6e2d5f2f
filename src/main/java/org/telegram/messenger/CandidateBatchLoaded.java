package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * A batch of candidate ids read from the task's file, on the main thread: sends their deletion
 * (channels.deleteMessages in a channel, else messages.deleteMessages for both sides), or fails the
 * task when the file could not be read. A batch read for an older generation is dropped.
 */
public final class CandidateBatchLoaded implements Runnable {
    public final ChatExportTask task;
    public final int token;
    public final Exception error;
    public final ArrayList<Integer> ids;
    public final boolean boundary;
    public final long offset;

    public CandidateBatchLoaded(ChatExportTask task, int token, Exception error, ArrayList<Integer> ids, boolean boundary, long offset) {
        this.task = task;
        this.token = token;
        this.error = error;
        this.ids = ids;
        this.boundary = boundary;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (token != task.generation || task.state != ChatExportTask.DELETING) {
            return;
        }
        if (error != null) {
            task.fail(LocaleController.getString(2131748823, null) + "\n" + error.getMessage());
            return;
        }
        TLRPC.Chat chat = task.dialogId < 0 ? MessagesController.getInstance(task.accountId).getChat(-task.dialogId) : null;
        boolean channel = ChatUtils.isChannel(chat);
        TLObject request;
        if (channel) {
            TLRPC.TL_channels_deleteMessages req = new TLRPC.TL_channels_deleteMessages();
            req.channel = MessagesController.getInputChannel(chat);
            req.id.addAll(ids);
            request = req;
        } else {
            TLRPC.TL_messages_deleteMessages req = new TLRPC.TL_messages_deleteMessages();
            req.revoke = true;
            req.id.addAll(ids);
            request = req;
        }
        task.sendRequest2(request, new AffectedMessagesCallback(task, chat, channel, ids, offset));
    }
}
