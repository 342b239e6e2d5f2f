package app.community;

import org.telegram.messenger.ChatParticipant;
import org.telegram.messenger.n5_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemHolder;

/** The row of one community member: the chat or user (the row's object) and its name. */
public final class MemberRowBuilder {
    private MemberRowBuilder() {
    }

    public static ItemHolder create(ChatParticipant member, CommunitySheet sheet) {
        if (member.peer instanceof TLRPC.Chat) {
            return ChatRowFactory.chat((TLRPC.Chat) member.peer);
        }
        ItemHolder item = ItemHolder.forClass(ChatRowFactory.class);
        item.object = member.peer;
        item.text = n5_2.t(((TLRPC.User) member.peer).id);
        return item;
    }
}
