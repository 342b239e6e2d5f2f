package org.telegram.messenger;

/** How many media of an account's batch are still waiting to be saved. */
public class PendingSaveInfo {
    public int accountId;
    public int count;
}
