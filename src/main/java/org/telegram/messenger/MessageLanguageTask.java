/*
 * Runnable whose job is picked by mode. Mode 0 starts language detection on the stored string. Any
 * other mode records that string as the message's original language, persists the message and
 * notifies listeners.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public final class MessageLanguageTask implements Runnable {
    public final int mode;
    public final DialogStorage controller;
    public final String languageCode;
    public final MessageObject message;
    public final long dialogId;
    public final int messageId;

    public MessageLanguageTask(DialogStorage messagesController, String str, MessageObject messageObject, long dialogId, int messageId, int mode) {
        this.mode = mode;
        this.controller = messagesController;
        this.languageCode = str;
        this.message = messageObject;
        this.dialogId = dialogId;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                DialogStorage messagesController = controller;
                // Both callbacks get the same controller, message, dialog and message id, so
                // either path reports against the same message.
                LanguageDetectionCallback firstCallback = new LanguageDetectionCallback(messagesController, message, dialogId, messageId);
                LanguageDetectionCallback secondCallback = new LanguageDetectionCallback(messagesController, message, dialogId, messageId);
                ExportStates.detectLanguage(languageCode, firstCallback, secondCallback);
                break;
            default:
                DialogStorage messagesController__ = controller;
                // A null code is stored as "und".
                String languageCode__ = languageCode == null ? "und" : languageCode;
                MessageObject messageObject__ = message;
                // The field is set before updateMessage so that the persisted copy includes it.
                messageObject__.messageOwner.originalLanguage = languageCode__;
                TLRPC.Message messageOwner = messageObject__.messageOwner;
                messagesController__.getMessagesStorage().updateMessage(dialogId, messageOwner);
                // The id leaves pendingMessageIds before listeners are told of the update.
                messagesController__.pendingMessageIds.remove(Integer.valueOf(messageId));
                messagesController__.notifyMessageUpdated(messageObject__);
                break;
        }
    }
}
