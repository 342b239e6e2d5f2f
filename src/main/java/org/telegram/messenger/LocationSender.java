package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends the current location to the chats waiting for it: pendingMessages maps each waiting
 * dialog to the message that asked.
 */
public class LocationSender {
    public final int currentAccount;
    public final HashMap<Object, MessageObject> pendingMessages = new HashMap<>();
    public final ArrayList<SendMessageParams> sent = new ArrayList<>();

    public LocationSender(int account) {
        currentAccount = account;
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    /** Hands a message to the sending queue. */
    public void sendMessage(SendMessageParams params) {
        sent.add(params);
    }
}
