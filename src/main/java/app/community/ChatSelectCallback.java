/*
 * Receives the chat id picked in a selection dialog and hands it to one of two screens, chosen by
 * kind. Kind 0 targets a CommunityFragment, and any other value targets a CommunityChatsFragment.
 * The chat id and admin flag captured at construction are forwarded unchanged along with the pick.
 */
package app.community;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter.NotificationCenterDelegate;
import org.telegram.messenger.TimeCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class ChatSelectCallback implements TimeCallback {
    public final int kind;
    public final NotificationCenterDelegate target;
    public final AlertDialog dialog;
    public final long chatId;
    public final boolean asAdmin;

    public ChatSelectCallback(NotificationCenterDelegate target, AlertDialog dialog, long chatId, boolean asAdmin, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.chatId = chatId;
        this.asAdmin = asAdmin;
    }

    @Override
    public final void run(long selectedChatId) {
        switch (this.kind) {
            case 0: {
                CommunityFragment communityFragment = (CommunityFragment) this.target;
                communityFragment.getClass();
                // The dialog is dismissed before the id is checked, so it closes even when nothing
                // was picked and the id is 0.
                this.dialog.dismiss();
                if (selectedChatId != 0) {
                    // Both fields are updated before selectChat runs, so the fragment already
                    // points at the picked chat, stored as a negative dialog id, when the call
                    // happens.
                    communityFragment.dialogId = -selectedChatId;
                    communityFragment.chat = communityFragment.getMessagesController().getChat(selectedChatId);
                    communityFragment.selectChat(this.chatId, this.asAdmin);
                }
                break;
            }
            default: {
                CommunityChatsFragment communityChatsFragment = (CommunityChatsFragment) this.target;
                communityChatsFragment.getClass();
                this.dialog.dismiss();
                if (selectedChatId != 0) {
                    // Resolves the picked chat through the fragment's own account before handing
                    // it to onChatPicked.
                    TLRPC.Chat chat = MessagesController.getInstance(communityChatsFragment.currentAccount).getChat(selectedChatId);
                    communityChatsFragment.onChatPicked(chat, this.chatId, this.asAdmin);
                }
                break;
            }
        }
    }
}
