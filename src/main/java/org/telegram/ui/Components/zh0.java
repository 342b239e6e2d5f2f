package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * The answer to the users of a "read by" row (kind 1: the full group, 0: the channel's recent
 * participants): its users are stored, those of userIds found go into users in that order, and
 * done runs on the UI thread with the row's ids and dates set.
 */
public final class zh0 implements RequestDelegate {
    public final ci0 cell;
    public final ArrayList<Long> userIds;
    public final ArrayList<Object> users;
    public final ArrayList<Integer> dates;
    public final Runnable done;
    public final int kind;

    public zh0(ci0 cell, ArrayList<Long> userIds, ArrayList users, ArrayList<Integer> dates, Runnable done, int kind) {
        this.cell = cell;
        this.userIds = userIds;
        this.users = users;
        this.dates = dates;
        this.done = done;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        ArrayList<TLRPC.User> loaded = response instanceof TLRPC.TL_messages_chatFull ? ((TLRPC.TL_messages_chatFull) response).users
                : response instanceof TLRPC.TL_channels_channelParticipants ? ((TLRPC.TL_channels_channelParticipants) response).users : null;
        AndroidUtilities.runOnUIThread(() -> {
            if (loaded != null) {
                MessagesController controller = MessagesController.getInstance(cell.f);
                controller.putUsers(loaded, false);
                for (Long id : userIds) {
                    TLRPC.User user = controller.getUser(id);
                    if (user != null) {
                        users.add(user);
                    }
                }
            }
            cell.userIds = userIds;
            cell.dates = dates;
            done.run();
        });
    }
}
