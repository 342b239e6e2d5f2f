package org.telegram.ui;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;

/** Taps on a screen's action bar buttons, by kind. Kind 12: the back button (-1) closes the screen. */
public final class ActionBarMenuListener extends ActionBar.ActionBarMenuOnItemClick {
    public final BaseFragment fragment;
    public final int kind;

    public ActionBarMenuListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int id) {
        switch (kind) {
            case 11:
            case 12:
                if (id == -1) {
                    fragment.finishFragment();
                }
                break;
        }
    }
}
