package org.telegram.ui.Wallet;

/** A step run on the UI thread for a UserLookupFragment; mode 1: the lookup found no user. */
public final class FragmentTask implements Runnable {

    public final UserLookupFragment fragment;
    public final int mode;

    public FragmentTask(UserLookupFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            if (fragment.isFinished || fragment.lookupTask == null) return;
            fragment.showNotFound();
        }
    }
}
