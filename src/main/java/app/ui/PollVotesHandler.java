/*
 * Serves one poll votes request in two roles that share its state. As the network callback, it
 * merges a page of voters into request.votes and updates the offset and the completed flag. As the
 * list filler, it turns the collected votes into rows. Both roles reach the same
 * MessagesController through the request's account id, so the users and chats stored from a page
 * are where the filler later resolves names.
 */
package app.ui;

import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;

/**
 * Kind 1 takes a page of a poll option's voters: the voters are appended, the next offset kept
 * (none left means completed) and the request's callback run; an error ends the paging.
 * Kind 0 fills the voters list: one row a voter (the peer's name), a tap goes to the request's listener.
 */
public final class PollVotesHandler implements Utilities.Callback2<Object, TLRPC.TL_error>, ResultCallback {
    public final PollVotesRequest request;
    public final int kind;

    public PollVotesHandler(PollVotesRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run(Object response, TLRPC.TL_error error) {
        PollVotesRequest request = this.request;
        // Cleared before anything else, so the flag drops on every outcome, including an error or
        // an unexpected response.
        request.requesting = false;
        // Any other response, including null, marks the request completed, so paging stops.
        if (!(response instanceof TLRPC.TL_messages_votesList)) {
            request.completed = true;
            return;
        }
        TLRPC.TL_messages_votesList list = (TLRPC.TL_messages_votesList) response;
        MessagesController controller = MessagesController.getInstance(request.accountId);
        // Users and chats are stored before the votes, so their names resolve when rows are built.
        controller.putUsers(list.users);
        controller.putChats(list.chats);
        request.votes.addAll(list.votes);
        request.offset = list.next_offset;
        // A null next_offset means no further page; any other value is kept as the offset for the
        // next one.
        request.completed = list.next_offset == null;
        request.callback.run();
    }

    @Override
    public void accept(Object items, Object adapter) {
        ArrayList<ItemHolder> rows = (ArrayList<ItemHolder>) items;
        ItemListAdapter listAdapter = (ItemListAdapter) adapter;
        MessagesController controller = MessagesController.getInstance(request.accountId);
        for (Object object : request.votes) {
            TLRPC.Peer peer = ((TLRPC.MessagePeerVote) object).peer;
            // Users get positive ids and chats or channels get negated ones. For example, channel
            // 123 becomes -123 and is looked up with -peerId, which is 123. user_id wins when it
            // is set.
            long peerId = peer.user_id != 0 ? peer.user_id : -(peer.chat_id != 0 ? peer.chat_id : peer.channel_id);
            String name;
            if (peerId > 0) {
                TLRPC.User user = controller.getUser(peerId);
                // An unknown peer shows an empty name; a missing or empty last name leaves just
                // the first name.
                name = user == null ? "" : user.last_name == null || user.last_name.isEmpty() ? user.first_name : user.first_name + " " + user.last_name;
            } else {
                TLRPC.Chat chat = controller.getChat(-peerId);
                name = chat == null ? "" : chat.title;
            }
            TextView row = new TextView(listAdapter.context);
            row.setText(name);
            // Padding is 16dp on the sides and half that, 8dp, at the top and bottom.
            int padding = AndroidUtilities.dp(16);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            // Each row's listener carries the request and the signed peer id.
            row.setOnClickListener(new ActionClickListener(request, peerId, 0));
            rows.add(ItemHolder.asCustom(row));
        }
    }
}
