/*
 * Groups two HashMaps that start empty with the account number passed in; nothing here fills them.
 */
package app.ui;

import java.util.HashMap;

public final class AccountMaps {

    public final HashMap byUsername;
    public final HashMap byPeerId;
    public final int accountId;

    public AccountMaps(int i) {
        byUsername = new HashMap();
        byPeerId = new HashMap();
        accountId = i;
    }
}
