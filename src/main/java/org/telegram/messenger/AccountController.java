/*
 * Keeps one lazily created instance per account slot, handed out by getInstance. lastResumeTime is
 * volatile, so a write from one thread is seen by readers on others.
 */
package org.telegram.messenger;

/** Per-account bookkeeping of the connection: when its network was last resumed. */
public class AccountController {
    private static final AccountController[] instances = new AccountController[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    public volatile long lastResumeTime;

    public static AccountController getInstance(int account) {
        synchronized (instances) {
            // Created under the array's lock, so two threads never make two instances for a slot;
            // account must be below MAX_ACCOUNT_COUNT (4), or the index throws.
            if (instances[account] == null) {
                instances[account] = new AccountController(account);
            }
            return instances[account];
        }
    }

    private AccountController(int account) {
        currentAccount = account;
    }
}
