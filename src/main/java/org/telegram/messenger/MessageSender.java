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
}
