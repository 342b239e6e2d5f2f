/*
 * Receives a lookup result for a UserLookupFragment, with mode choosing whether it is a string
 * passed to a static handler or a user shown in the fragment.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.l80;
import org.telegram.tgnet.TLRPC;

public final class LoadResultHandler implements l80 {

    // 0 = receives a string result
    // other = receives the looked-up user (or null)
    public final int mode;

    public final UserLookupFragment fragment;

    public LoadResultHandler(UserLookupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {
        switch (mode) {
            case 0:
                UserLookupFragment.onStringResult(fragment, (String) obj);
                return;
            default:
                TLRPC.User user = (TLRPC.User) obj;
                // Results that arrive after the fragment has finished, or when no lookupTask is
                // pending, are dropped.
                if (fragment.isFinished || fragment.lookupTask == null) return;
                if (user == null) {
                    // A null user posts FragmentTask mode 1 to the UI thread; a found user first
                    // cancels the pending lookupTask so it cannot run after the user is shown.
                    AndroidUtilities.runOnUIThread(new FragmentTask(fragment, 1));
                    return;
                }
                AndroidUtilities.cancelRunOnUIThread(fragment.lookupTask);
                fragment.showUser(null, user);
                return;
        }
    }
}
