package org.telegram.messenger;

/** The account whose received updates SwitchTask 2 hands to the messages controller. */
public class UpdatesCallback {
    public final int currentAccount;

    public UpdatesCallback(int currentAccount) {
        this.currentAccount = currentAccount;
    }
}
