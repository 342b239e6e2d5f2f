package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** Builds the request that sends a text message. */
public final class OutgoingMessage {

    private OutgoingMessage() {
    }

    /**
     * A messages.sendMessage of text to peerId (a dialog id). searchLinks false sends without a
     * link preview, notify false sends silently, scheduleDate above 0 schedules it; the other
     * arguments (reply, preview page, keyboard, extra parameters, effects) are not set here.
     */
    public static TLRPC.TL_messages_sendMessage buildRequest(String text, long peerId, MessageObject replyToMsg, MessageObject replyToTopMsg, TLRPC.WebPage webPage, boolean searchLinks,
            ArrayList<TLRPC.MessageEntity> entities, Object replyMarkup, Object params, boolean notify, int scheduleDate, int mode, Object sendAnimationData, boolean updateStickersOrder) {
        TLRPC.TL_messages_sendMessage req = new TLRPC.TL_messages_sendMessage();
        req.peer = MessagesController.getInstance(AccountRegistry.selectedAccount).getInputPeer(peerId);
        req.message = text;
        req.random_id = Utilities.random.nextLong();
        req.no_webpage = !searchLinks;
        req.silent = !notify;
        req.schedule_date = scheduleDate;
        if (entities != null) {
            req.entities.addAll(entities);
        }
        return req;
    }
}
