package org.telegram.ui.Cells;

import org.telegram.messenger.MessageObject;

public final class MessageChecks {
    private MessageChecks() {
    }

    /** A message can be shown unless it is hidden, expired or restricted. */
    public static boolean canShow(MessageObject message) {
        return message != null && !message.isHidden && !message.isExpired && !message.isRestricted;
    }
}
