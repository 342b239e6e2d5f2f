/*
 * Supplies per-account access to the account's other singletons. Each getter passes
 * getCurrentAccount() to that class's getInstance, so a subclass only supplies the account index
 * and every controller it reaches belongs to that same account.
 */
package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;

/** Base of the per-account controllers: reaches the account's other controllers. */
public abstract class MessagesHost {

    /**
     * The index every getter passes on. It must be within the account arrays sized by
     * AccountRegistry.MAX_ACCOUNT_COUNT, or getInstance fails.
     */
    public abstract int getCurrentAccount();

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(getCurrentAccount());
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(getCurrentAccount());
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(getCurrentAccount());
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(getCurrentAccount());
    }

    public MediaDataController getMediaDataController() {
        return MediaDataController.getInstance(getCurrentAccount());
    }

    public AccountRegistry getUserConfig() {
        return AccountRegistry.getInstance(getCurrentAccount());
    }
}
