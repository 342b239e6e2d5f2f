package org.telegram.ui.Wallet;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * A wallet screen that looks up a user to send to. lookupTask is the pending lookup's progress
 * runnable (set while a lookup is in flight); the answers come through LoadResultHandler.
 */
public class UserLookupFragment extends BaseFragment {

    public Runnable lookupTask;
    public String query;
    public String address;
    public TLRPC.User user;
    public boolean notFound;

    /** A lookup's text answer (mode 0): the address found for the query. */
    public static void onStringResult(UserLookupFragment fragment, String value) {
        fragment.address = value;
    }

    /** The looked-up user is shown; the lookup is over. */
    public void showUser(String address, TLRPC.User user) {
        lookupTask = null;
        notFound = false;
        if (address != null) this.address = address;
        this.user = user;
    }

    /** No user answers the query; the lookup is over. */
    public void showNotFound() {
        lookupTask = null;
        user = null;
        notFound = true;
    }
}
