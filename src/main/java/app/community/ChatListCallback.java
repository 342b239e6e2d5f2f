package app.community;

import com.rovegram.messenger.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.e80;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.h51;
import org.telegram.ui.Components.t41;

/**
 * Mode 0 fills the adapter's item list. Any other mode handles a Bool reply from a request.
 */
public final class ChatListCallback implements e80 {
    public final int mode;
    public final CommunityFragment owner;

    public ChatListCallback(CommunityFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void a(Object result, Object object) {
        int mode = this.mode;
        CommunityFragment owner = this.owner;
        switch (mode) {
            case 0: {
                // fills the list: header, create button, spacer and the linked chats
                ArrayList items = (ArrayList) result;
                h51 adapter = (h51) object;
                items.add(t41.l(0, owner.header));
                t41 createItem = t41.c(1, R.drawable.msg_groups_create, LocaleController.M0(2131751939, null));
                createItem.q = true;
                items.add(createItem);
                items.add(t41.E(2, AndroidUtilities.L(14.0f)));
                ArrayList chats = owner.chats;
                // The section title and chat rows appear only when chats is non-null and
                // non-empty, so an empty community shows just the first three items.
                if (chats != null && !chats.isEmpty()) {
                    items.add(t41.t(3, LocaleController.M0(2131751969, null)));
                    ArrayList chatList = owner.chats;
                    int size = chatList.size();
                    int i = 0;
                    while (i < size) {
                        Object next = chatList.get(i);
                        i++;
                        TLRPC.Chat chat = (TLRPC.Chat) next;
                        TLRPC.ChatFull chatFull = owner.getMessagesController().M0(chat.id);
                        t41 chatItem = t41.w(chat);
                        long j = chat.id;
                        // Folds the 64-bit id into an int by xoring its high and low halves. For
                        // example, 0x1_0000_0002 gives 3. Different chats can end up with the same
                        // value.
                        chatItem.d = (int) (j ^ (j >>> 32));
                        // With cached full info the row shows the linked-peer count, and a null
                        // list counts as 0. Without it, a fixed string is shown.
                        chatItem.m = chatFull != null ? LocaleController.G(chatFull.linked_peers != null ? chatFull.linked_peers.size() : 0, "Chats") : LocaleController.M0(2131748597, null);
                        items.add(chatItem);
                    }
                }
                break;
            }
            default: {
                TLRPC.Bool bool = (TLRPC.Bool) result;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) object;
                // On success, the community screen opens with mode 0. On error, a bulletin on this
                // fragment shows it.
                if (tL_error == null) {
                    CommunityUtils.openCommunityScreen(owner, owner.dialogId, 0);
                } else {
                    owner.getClass();
                    BulletinFactory.Z(owner).e0(tL_error, false);
                }
                break;
            }
        }
    }
}
