package app.community;

import java.util.ArrayList;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.n5_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.Cells.k6_2;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemHolder;

/**
 * The community settings' answers, by kind. 0: a peer was unlinked (the full info is loaded again,
 * or the error is shown). 1: fills the screen's rows: header (140), name field, photo (141),
 * admins (142), members (144), link requests (143), who may link chats (150/151), the linked
 * peers (their chat or user as object, after 146 "link a chat"), delete (145).
 */
public final class CommunityInfoCallback implements ResultCallback {
    public final CommunityInfoFragment fragment;
    public final int kind;

    public CommunityInfoCallback(CommunityInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result, Object nextKey) {
        if (kind == 0) {
            if (nextKey instanceof TLRPC.TL_error) {
                BulletinFactory.of(fragment).showForError((TLRPC.TL_error) nextKey, false);
            } else {
                fragment.getMessagesController().loadFullChat(fragment.communityId, null, fragment.getClassGuid());
            }
            return;
        }
        ArrayList<ItemHolder> items = (ArrayList<ItemHolder>) result;
        CommunityInfoFragment f = fragment;
        if (f.headerView == null || f.nameField == null) {
            return;
        }
        TLRPC.ChatFull full = f.chatFull;
        int linked = full == null ? 0 : full.linked_peers.size();
        f.headerView.setTitle(n5_2.m(f.chat));
        f.headerView.setSubtitle(LocaleController.formatString("CommunityLinkedCount", null, R.string.CommunityLinkedCount, linked));
        ItemHolder header = ItemHolder.asSizedCustom(f.headerView, AndroidUtilities.dp(218));
        header.id = 140;
        items.add(header);
        items.add(ItemHolder.asCustom(f.nameField));
        items.add(ItemHolder.info(141, LocaleController.getString(R.string.CommunitySetPhoto, null)));
        items.add(ItemHolder.asShadow(null));
        items.add(ItemHolder.info(142, LocaleController.getString(R.string.ChannelAdministrators, null)));
        items.add(ItemHolder.info(144, LocaleController.getString(R.string.ChannelMembers, null)));
        int pending = full == null ? 0 : full.requests_pending;
        items.add(ItemHolder.info(143, LocaleController.formatString("CommunityLinkRequests", null, R.string.CommunityLinkRequests, pending)));
        items.add(ItemHolder.asShadow(null));
        items.add(ItemHolder.header(0, LocaleController.getString(R.string.CommunityWhoCanLink, null)));
        items.add(radio(150, LocaleController.getString(R.string.CommunityAnyMemberCanLink, null), f.linkedPeersEnabled));
        items.add(radio(151, LocaleController.getString(R.string.CommunityOnlyAdminsCanLink, null), !f.linkedPeersEnabled));
        items.add(ItemHolder.asShadow(null));
        items.add(ItemHolder.header(0, LocaleController.getString(R.string.CommunityLinkedChats, null)));
        items.add(ItemHolder.info(146, LocaleController.getString(R.string.CommunityLinkChat, null)));
        if (full != null) {
            MessagesController controller = f.getMessagesController();
            for (TL_communities.CommunityPeer peer : full.linked_peers) {
                long dialogId = n5_2.o(peer.peer);
                Object object = dialogId > 0 ? controller.getUser(dialogId) : controller.getChat(-dialogId);
                if (object == null) {
                    continue;
                }
                ItemHolder row = ItemHolder.info(0, n5_2.t(dialogId));
                row.object = object;
                items.add(row);
            }
        }
        items.add(ItemHolder.asShadow(null));
        items.add(ItemHolder.info(145, LocaleController.getString(R.string.CommunityDelete, null)));
    }

    private ItemHolder radio(int id, CharSequence text, boolean checked) {
        ItemHolder row = ItemHolder.asCustom(new k6_2(fragment.getContext(), text, checked, fragment.getResourceProvider()));
        row.id = id;
        return row;
    }
}
