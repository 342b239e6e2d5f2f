package org.telegram.messenger;

/** A per-account helper that stores what it loaded in the account's controllers (SwitchTask 12, 13). */
public class OneOfWall extends MessagesHost {
    public final int currentAccount;

    public OneOfWall(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    @Override
    public int getCurrentAccount() {
        return currentAccount;
    }
}
