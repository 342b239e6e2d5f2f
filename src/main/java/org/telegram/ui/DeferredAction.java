package org.telegram.ui;

import app.fragments.SubscriptionScreen;

import org.telegram.tgnet.TLRPC;

/** Work handed to the UI thread for a screen, by kind. Kind 12: a bot's profile reaches its program screen. */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DeferredAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((SubscriptionScreen) target).onUserFull((TLRPC.UserFull) arg);
                break;
        }
    }
}
