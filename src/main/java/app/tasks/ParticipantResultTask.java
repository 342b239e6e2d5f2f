/*
 * Delivers a looked-up channel participant when run. It dismisses the progress dialog if one was
 * given, then stores the participant on whichever view asked for it. Finally it passes the
 * participant, with the user id, to the handler if one is set.
 */
package app.tasks;

import android.content.Context;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarItem;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.InviteLinkView;
import org.telegram.ui.Components.MemberListView;
import org.telegram.ui.Components.ParticipantActionHandler;

/** Hands a looked-up member to the view that asked, on the main thread, closing its progress dialog. */
public final class ParticipantResultTask implements Runnable {
    public final Object view;
    public final AlertDialog progress;
    public final long userId;
    public final TLRPC.ChannelParticipant participant;
    public final ParticipantActionHandler handler;

    /**
     * Invite-link path: it carries a progress dialog and no handler, so run only dismisses the
     * dialog and stores the participant.
     */
    public ParticipantResultTask(InviteLinkView view, AlertDialog progress, Context context, long userId,
            TLRPC.TL_chatInviteExported invite, TLRPC.TL_chatInviteImporter importer, TLRPC.ChannelParticipant participant) {
        this.view = view;
        this.progress = progress;
        this.userId = userId;
        this.participant = participant;
        this.handler = null;
    }

    /**
     * Member-list path: there is no progress dialog, so run skips the dismiss, and the handler
     * receives the result.
     */
    public ParticipantResultTask(MemberListView view, TLRPC.ChannelParticipant participant, ActionBarItem item,
            ParticipantActionHandler handler, long userId, TLRPC.User user, TLRPC.Chat chat) {
        this.view = view;
        this.progress = null;
        this.userId = userId;
        this.participant = participant;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The dialog is null on the member-list path, so this check keeps that path from failing.
        if (progress != null) {
            progress.dismiss();
        }
        // view is typed Object so it can hold either caller. A view of neither class is left
        // unchanged, and only the handler step runs.
        if (view instanceof InviteLinkView) {
            ((InviteLinkView) view).participant = participant;
        } else if (view instanceof MemberListView) {
            ((MemberListView) view).participant = participant;
        }
        if (handler != null) {
            handler.onParticipant(userId, participant);
        }
    }
}
