/*
 * Holds a kind, a fragment and a url for a deferred run; only kind 10 acts, and nothing happens
 * when the fragment has no activity or the url is null.
 */
package org.telegram.ui.Wallet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.BaseFragment;

/** A confirmed action. Kind 10: opens the url (a community link) from the fragment's activity. */
public final class q8_2 implements Runnable {
    public final int kind;
    public final BaseFragment fragment;
    public final String url;

    public q8_2(int kind, BaseFragment fragment, String url) {
        this.kind = kind;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        Activity activity = fragment.getParentActivity();
        if (kind != 10 || activity == null || url == null) {
            return;
        }
        // startActivity throws when no app handles the view intent; the error is only logged.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
