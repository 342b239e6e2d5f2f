package org.telegram.messenger;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Takes one page of the dialog's history for a chat-history task. The messages in the id range and
 * media mask are appended to the task's file: in delete mode the own messages as candidate lines
 * ('r' and the id for a service message, which is deleted in a batch of its own; 'm' and the id for
 * any other), in export mode one line per message in the task's format. When the history is
 * exhausted, collecting moves on to deleting and exporting to archiving.
 */
public final class HistoryCallback implements ResponseCallback {
    public final ChatExportTask task;
    public final int kind;

    public HistoryCallback(ChatExportTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onResponse(TLObject response) {
        if (!(response instanceof TLRPC.messages_Messages)) {
            task.fail("INVALID_RESPONSE");
            return;
        }
        TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
        MessagesController controller = MessagesController.getInstance(task.accountId);
        controller.putUsers(res.users);
        controller.putChats(res.chats);
        StringBuilder lines = new StringBuilder();
        int added = 0;
        int minId = Integer.MAX_VALUE;
        try {
            for (TLRPC.Message message : res.messages) {
                if (task.offsetId == 0 && message.id > task.snapshotId) {
                    // The first page fixes the newest message, so later pages never take in newer ones.
                    task.snapshotId = message.id;
                }
                minId = Math.min(minId, message.id);
                if (message.id < task.fromMessageId || message.id > task.toMessageId || (task.mediaMask & ChatExportTask.mediaType(message)) == 0) {
                    continue;
                }
                if (task.exportMode) {
                    lines.append(exportLine(message)).append('\n');
                } else if (message.out) {
                    lines.append(message instanceof TLRPC.TL_messageService ? 'r' : 'm').append(message.id).append('\n');
                } else {
                    continue;
                }
                added++;
            }
            if (lines.length() > 0) {
                String text = lines.toString();
                ChatExportTask.writeFile(task.exportMode ? task.exportFile : task.candidatesFile, text, true);
                task.committedBytes += text.getBytes(StandardCharsets.UTF_8).length;
            }
        } catch (Exception e) {
            task.fail(e.getMessage());
            return;
        }
        task.scannedCount += res.messages.size();
        task.totalCount += added;
        if (res.messages.isEmpty() || minId <= task.fromMessageId) {
            task.state = task.exportMode ? ChatExportTask.ARCHIVING : ChatExportTask.DELETING;
        } else {
            task.offsetId = minId;
        }
        task.save();
        task.fetchNextPage();
    }

    private String exportLine(TLRPC.Message message) throws Exception {
        String text = message.message == null ? "" : message.message;
        if ("json".equals(task.format)) {
            JSONObject o = new JSONObject();
            o.put("id", message.id);
            o.put("date", message.date);
            o.put("out", message.out);
            o.put("text", text);
            return o.toString();
        }
        return message.id + "\t" + message.date + "\t" + text.replace('\n', ' ');
    }
}
