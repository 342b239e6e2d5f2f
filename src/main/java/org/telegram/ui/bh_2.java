package org.telegram.ui;

import app.clicks.AnimationEndDispatcher;

import org.telegram.messenger.NotificationCenter;

/** Runs after a chat's transition (kind 1): the animation it held notifications for ends (its index is the dispatcher's flag). */
public class bh_2 implements Runnable {
    public final AnimationEndDispatcher dispatcher;
    public final int kind;

    public bh_2(AnimationEndDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance(ChatActivityView.l6((ChatActivityView) dispatcher.host)).onAnimationFinish(dispatcher.flag);
    }
}
