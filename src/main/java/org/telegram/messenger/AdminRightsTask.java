/*
 * Applies an admin-rights result when run. On success the rights object is stored on the chat, if
 * one was given. Otherwise the error text is shown as a short toast over the activity. Of the
 * fields, run() reads only success, chat, rights, activity and text; the rest are only stored.
 */
package org.telegram.messenger;

import android.widget.Toast;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatFragment;
import org.telegram.ui.LaunchActivity;

/**
 * The result of an admin-rights request, on the UI thread: a granted result is kept as the chat's
 * admin rights; a refused one shows its error text.
 */
public final class AdminRightsTask implements Runnable {
    public final LaunchActivity activity;
    public final String slug;
    public final TLRPC.TL_chatAdminRights rights;
    public final boolean success;
    public final String username;
    public final int requestCode;
    public final TLRPC.Chat chat;
    public final ChatFragment fragment;
    public final TLRPC.User user;
    public final long dialogId;
    public final String text;

    public AdminRightsTask(LaunchActivity activity, String slug, TLRPC.TL_chatAdminRights rights, boolean success, String username, int requestCode,
            TLRPC.Chat chat, ChatFragment fragment, TLRPC.User user, long dialogId, String text) {
        this.activity = activity;
        this.slug = slug;
        this.rights = rights;
        this.success = success;
        this.username = username;
        this.requestCode = requestCode;
        this.chat = chat;
        this.fragment = fragment;
        this.user = user;
        this.dialogId = dialogId;
        this.text = text;
    }

    @Override
    public void run() {
        if (success) {
            if (chat != null) {
                // Success with a null chat leaves nothing to update.
                chat.admin_rights = rights;
            }
        } else if (activity != null && text != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
