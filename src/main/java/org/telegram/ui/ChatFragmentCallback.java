package org.telegram.ui;

/** A callback of a chat screen. */
public class ChatFragmentCallback {
    public final ChatFragment chatFragment;

    public ChatFragmentCallback(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
}
