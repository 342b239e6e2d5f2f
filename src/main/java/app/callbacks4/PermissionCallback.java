package app.callbacks4;

import android.os.Bundle;

import app.reveals.ShareThemeFragment;

import org.telegram.ui.ActionBar.BaseFragment;

/** Runs once a permission was granted; kind 9: the camera is allowed, so the account's share (QR) screen opens. */
public final class PermissionCallback implements Runnable {
    public final int account;
    public final BaseFragment fragment;
    public final int kind;

    public PermissionCallback(int account, BaseFragment fragment, int kind) {
        this.account = account;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            Bundle args = new Bundle();
            args.putBoolean("immediate", true);
            fragment.presentFragment(new ShareThemeFragment(args));
        }
    }
}
