package app.ui;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;

/**
 * Kind 1 takes a page of a poll option's voters: the voters are appended, the next offset kept
 * (none left means completed) and the request's callback run; an error ends the paging.
 */
public final class PollVotesHandler implements Utilities.Callback2<Object, TLRPC.TL_error> {
    public final PollVotesRequest request;
    public final int kind;

    public PollVotesHandler(PollVotesRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run(Object response, TLRPC.TL_error error) {
        PollVotesRequest request = this.request;
        request.requesting = false;
        if (!(response instanceof TLRPC.TL_messages_votesList)) {
            request.completed = true;
            return;
        }
        TLRPC.TL_messages_votesList list = (TLRPC.TL_messages_votesList) response;
        MessagesController controller = MessagesController.getInstance(request.accountId);
        controller.putUsers(list.users);
        controller.putChats(list.chats);
        request.votes.addAll(list.votes);
        request.offset = list.next_offset;
        request.completed = list.next_offset == null;
        request.callback.run();
    }
}
