/*
 * A TextWatcher whose work is chosen by kind; only afterTextChanged acts, and only for kind 1,
 * where it has the community info screen recheck its done button after every edit.
 */
package org.telegram.ui.web;

import android.text.Editable;
import android.text.TextWatcher;

import app.community.CommunityInfoFragment;

/** Text watcher by kind. 1: the community name field; each change re-checks the done button. */
public final class h1_2 implements TextWatcher {
    public final Object target;
    public final int kind;

    public h1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Required by TextWatcher; no kind uses the before or during hooks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 1) {
            ((CommunityInfoFragment) target).updateDoneButton();
        }
    }
}
