/*
 * Routes two callbacks from the hosting CommunityFragment. A URL callback opens a
 * CommunityLinkDialog for the host's community and shows it through the host. A row click goes
 * straight to the fragment's static item-click handler.
 */
package app.community;

import android.view.View;

import app.dialogs.CommunityLinkDialog;

import java.io.Serializable;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ClickCallback;
import org.telegram.messenger.tx;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Wallet.q8_2;

public final class ChatActionListener implements ClickCallback, tx {
    public final CommunityFragment host;

    public ChatActionListener(CommunityFragment host) {
        this.host = host;
    }

    @Override
    public void a(String url) {
        CommunityFragment host = this.host;
        MessagesController messagesController = host.getMessagesController();
        // dialogId holds the community as a negative id, so negating it gives the positive chat
        // id; e.g. dialogId -5 gives 5.
        long communityId = -host.dialogId;
        messagesController.getChat(communityId);
        CommunityLinkDialog selectorDialog = new CommunityLinkDialog(
                host.getParentActivity(), null, host.dialogId, new q8_2(10, host, url));
        host.showDialog(selectorDialog);
    }

    @Override
    public void onRowAction(Object itemObject, Object clickedView, Number position, Serializable startOffset, Serializable endOffset) {
        ItemHolder item = (ItemHolder) itemObject;
        View view = (View) clickedView;
        Integer intPosition = (Integer) position;
        Float xOffset = (Float) startOffset;
        Float yOffset = (Float) endOffset;
        CommunityFragment host = this.host;
        // Only the item reaches the handler; the view, position and offsets are cast but not
        // passed on.
        CommunityFragment.handleItemClick(host, item);
    }
}
