package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen hosting other screens; the active one is on show. */
public class HostFragment extends BaseFragment {
    public BaseFragment activeFragment;

    public BaseFragment getActiveFragment() {
        return activeFragment;
    }
}
