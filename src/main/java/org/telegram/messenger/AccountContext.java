package org.telegram.messenger;

/** The account something works for. */
public class AccountContext {
    public final int currentAccount;

    public AccountContext(int currentAccount) {
        this.currentAccount = currentAccount;
    }
}
