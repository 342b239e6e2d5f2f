/*
 * Value key naming a message by dialog id and message id. Two keys built from different message
 * instances are equal, and hash the same, when both ids match, so it works as a HashMap or HashSet
 * key.
 */
package org.telegram.messenger;

import java.util.Objects;

import org.telegram.tgnet.TLRPC;

public final class MessageKey {
    public final long dialogId;
    public final int messageId;

    public MessageKey(TLRPC.Message message) {
        // The dialog id is derived with MessageObject.getDialogId, not read from a single field of
        // the message.
        this.dialogId = MessageObject.getDialogId(message);
        this.messageId = message.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MessageKey messageKey = (MessageKey) obj;
        return dialogId == messageKey.dialogId && messageId == messageKey.messageId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dialogId, messageId);
    }
}
