/*
 * Serves two kinds of results for CommunityFragment, chosen by the mode fixed at construction.
 * Mode 0 appends the fragment's list rows to the given list, reading the owner's header view and
 * chats. Any other mode handles a Bool server reply: it opens the community screen on success and
 * shows an error bulletin otherwise.
 */
package app.community;

import com.rovegram.messenger.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;

public final class ChatListCallback implements ResultCallback {
    public final int mode;
    public final CommunityFragment owner;

    public ChatListCallback(CommunityFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object result, Object object) {
        int mode = this.mode;
        CommunityFragment owner = this.owner;
        switch (mode) {
            case 0: {
                // fills the list: header, create button, spacer and the linked chats
                ArrayList items = (ArrayList) result;
                ItemListAdapter adapter = (ItemListAdapter) object;
                items.add(ItemHolder.asCustom(owner.header));
                // Fixed row ids 1, 2 and 3 go to the create button, the spacer and the section
                // header; chat rows take ids derived from their chat id.
                ItemHolder createItem = ChatRowFactory.button(1, R.drawable.msg_groups_create, LocaleController.getString(2131751939, null));
                createItem.accent = true;
                items.add(createItem);
                items.add(ItemHolder.space(2, AndroidUtilities.dp(14.0f)));
                ArrayList chats = owner.chats;
                // The section header is added only when there is at least one chat, so a null or
                // empty list yields just the three fixed rows.
                if (chats != null && !chats.isEmpty()) {
                    items.add(ItemHolder.header(3, LocaleController.getString(2131751969, null)));
                    ArrayList chatList = owner.chats;
                    int size = chatList.size();
                    int i = 0;
                    while (i < size) {
                        Object next = chatList.get(i);
                        i++;
                        TLRPC.Chat chat = (TLRPC.Chat) next;
                        TLRPC.ChatFull chatFull = owner.getMessagesController().getChatFull(chat.id);
                        ItemHolder chatItem = ChatRowFactory.chat(chat);
                        long j = chat.id;
                        // Folds the 64-bit chat id into an int by XORing its high and low halves;
                        // e.g. id 0x1_00000005 gives 1 ^ 5 = 4.
                        chatItem.id = (int) (j ^ (j >>> 32));
                        // With full chat info cached, the subtitle is a plural count of linked
                        // peers, using 0 when that list is null; without it, a fixed string is
                        // used.
                        chatItem.subtitle = chatFull != null ? LocaleController.getPluralString(chatFull.linked_peers != null ? chatFull.linked_peers.size() : 0, "Chats") : LocaleController.getString(2131748597, null);
                        items.add(chatItem);
                    }
                }
                break;
            }
            default: {
                TLRPC.Bool bool = (TLRPC.Bool) result;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object;
                if (tL_error == null) {
                    // Success passes the owner's dialog to openCommunityScreen with action mode 0;
                    // the Bool value itself is not read.
                    CommunityUtils.openCommunityScreen(owner, owner.dialogId, 0);
                } else {
                    owner.getClass();
                    BulletinFactory.of(owner).showForError(tL_error, false);
                }
                break;
            }
        }
    }
}
