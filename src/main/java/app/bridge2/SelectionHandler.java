/*
 * Fills a caller's list of ItemHolder rows in accept, and the kind given at construction decides
 * how target is read. For kind 18, it walks the pending link requests held by the
 * CommunityActivity presenter and appends one info row per request. Other kinds add nothing.
 */
package app.bridge2;

import java.util.ArrayList;

import app.community.CommunityActivity;
import app.communityrows.CommunityPeer;

import org.telegram.messenger.ContactsManager;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.n5_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.Components.ItemHolder;

/**
 * Fills a list's rows, by kind. Kind 18 (CommunityActivity): one row per pending link request,
 * titled with the peer's name and holding a CommunityPeer of its dialog id.
 */
public final class SelectionHandler implements ResultCallback {
    public final Object target;
    public final int kind;

    public SelectionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result, Object nextKey) {
        // The result is the caller's row list, so rows are appended to it rather than replacing
        // it.
        ArrayList<ItemHolder> items = (ArrayList<ItemHolder>) result;
        switch (kind) {
            case 18: {
                CommunityActivity activity = (CommunityActivity) target;
                // With no presenter, or no loaded items, nothing is added and the list stays as
                // the caller passed it.
                if (activity.presenter == null || activity.presenter.items == null) {
                    return;
                }
                MessagesController controller = MessagesController.getInstance(activity.currentAccount);
                for (TL_communities.PeerLinkRequest request : activity.presenter.items) {
                    long dialogId = n5_2.o(request.peer);
                    CharSequence name;
                    // A positive dialog id is looked up as a user. Otherwise the chat is looked up
                    // by the negated id, so -42 looks up chat 42. The name stays null when the
                    // user or chat is not found.
                    if (dialogId > 0) {
                        TLRPC.User user = controller.getUser(dialogId);
                        name = user == null ? null : ContactsManager.formatName(0, user.first_name, user.last_name);
                    } else {
                        TLRPC.Chat chat = controller.getChat(-dialogId);
                        name = chat == null ? null : chat.title;
                    }
                    // The row id keeps only the low 32 bits of the dialog id, while the
                    // CommunityPeer holds the full id.
                    ItemHolder item = ItemHolder.info((int) dialogId, name);
                    item.object = new CommunityPeer(dialogId);
                    items.add(item);
                }
                break;
            }
        }
    }
}
