package org.telegram.messenger;

import android.os.SystemClock;

/** A step for one account; kind 3 notes that its network was resumed. */
public final class AccountTask implements Runnable {
    public final AccountController controller;
    public final int kind;

    public AccountTask(AccountController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            controller.lastResumeTime = SystemClock.elapsedRealtime();
        }
    }
}
