package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Sends an account's outgoing requests; an Updates answer is handed to the messages controller. */
public final class MessageSender {

    private static final MessageSender[] instances = new MessageSender[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    private MessageSender(int account) {
        currentAccount = account;
    }

    public static MessageSender getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new MessageSender(account);
            }
            return instances[account];
        }
    }

    public int sendRequest(TLObject request) {
        return ConnectionsManager.getInstance(currentAccount).sendRequest(request, (response, error) -> {
            if (error == null && response instanceof TLRPC.Updates) {
                MessagesController.getInstance(currentAccount).processUpdates((TLRPC.Updates) response, false);
            }
        });
    }

    /**
     * Sends a document already on the server (a sticker) to a dialog, with the text it was found by,
     * as a reply when replyTo is set. notify false sends it silently; a scheduleDate schedules it; a groupedId
     * puts it in that album.
     */
    public int sendSticker(TLRPC.Document document, String query, long dialogId, MessageObject replyTo, MessageObject thread,
            Object storyItem, Object quote, ep sendAnimationData, boolean notify, int scheduleDate, int repeatPeriod,
            boolean updateStickersOrder, Object parentObject, String quickReplyShortcut, Long groupedId, int quickReplyId, long effectId) {
        TLRPC.TL_inputMediaDocument media = new TLRPC.TL_inputMediaDocument();
        media.id = new TLRPC.TL_inputDocument();
        media.id.id = document.id;
        media.id.access_hash = document.access_hash;
        media.id.file_reference = document.file_reference;
        media.query = query;
        TLRPC.TL_messages_sendMedia req = new TLRPC.TL_messages_sendMedia();
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(dialogId);
        req.media = media;
        req.random_id = Utilities.random.nextLong();
        req.silent = !notify;
        req.schedule_date = scheduleDate;
        req.effect = effectId;
        req.grouped_id = groupedId != null ? groupedId : 0;
        MessageObject replyMessage = replyTo != null ? replyTo : thread;
        if (replyMessage != null && replyMessage.messageOwner != null) {
            req.reply_to_msg_id = replyMessage.messageOwner.id;
        }
        return sendRequest(req);
    }
}
