package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** The topics of a forum (chat_id in the arguments), to pick one to open. */
public class ActivityPicker extends BaseFragment {
    public ActivityPicker(Bundle args) {
        super(args);
    }
}
