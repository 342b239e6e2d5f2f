/*
 * When run, it pushes a chat screen for the user's id from the given fragment; the kind is stored
 * but run never reads it.
 */
package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/** Opens the chat with a user (kind 0). */
public final class bg_2 implements Runnable {
    public final ChatActivityView fragment;
    public final TLRPC.User user;
    public final int kind;

    public bg_2(ChatActivityView fragment, TLRPC.User user, int kind) {
        this.fragment = fragment;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.presentFragment(ChatActivityView.forUser(user.id));
    }
}
