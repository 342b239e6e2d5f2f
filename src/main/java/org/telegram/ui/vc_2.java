package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** The screen of a contact's info, opened from the contacts list (a user id in "user_id"). */
public class vc_2 extends BaseFragment {
    public vc_2(Bundle args) {
        super(args);
    }
}
