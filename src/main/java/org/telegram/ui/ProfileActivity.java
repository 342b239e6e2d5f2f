package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** A user's or chat's profile ("user_id" or "chat_id"; "open_gifts" opens its gifts tab). */
public class ProfileActivity extends BaseFragment {

    /** Media counts loaded ahead by the opener, or null. */
    public final Object sharedMediaPreloader;

    public ProfileActivity(Bundle args, Object sharedMediaPreloader) {
        super(args);
        this.sharedMediaPreloader = sharedMediaPreloader;
    }
}
