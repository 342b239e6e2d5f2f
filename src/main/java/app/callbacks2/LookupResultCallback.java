package app.callbacks2;

import android.content.Context;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * Takes the user found for an id (kind 0: a user looked up from a username, whose name is kept): the lookup ends
 * (busy[0] is cleared) and the user is kept in found (null when none was found).
 */
public class LookupResultCallback {
    public final boolean[] busy;
    public final Context context;
    public final ActionBarHost resourcesProvider;
    public final int currentAccount;
    public final String username;
    public final int kind;
    public TLRPC.User found;

    public LookupResultCallback(boolean[] busy, Context context, ActionBarHost resourcesProvider, int currentAccount, String username, int kind) {
        this.busy = busy;
        this.context = context;
        this.resourcesProvider = resourcesProvider;
        this.currentAccount = currentAccount;
        this.username = username;
        this.kind = kind;
    }

    public void onResult(TLRPC.User user) {
        busy[0] = false;
        found = user;
    }
}
