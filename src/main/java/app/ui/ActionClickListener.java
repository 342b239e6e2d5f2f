/*
 * Runs one click action chosen by types, casting target to the object that action needs and using
 * peerId as its subject. Positive peer ids are opened as users and negative ones as chats, with
 * the chat id passed negated. The actions are: handing the id to a poll votes listener, opening a
 * profile from a sheet or a list, importing a chat invite, and toggling a dialog's notifications.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.callbacks.GiftsSheet;
import app.callbacks.ImportInviteCallback;
import app.callbacks.PeerInfoSheet;

import app.adapter.PeerListAdapter;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.l80;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.p60;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.ex;

/**
 * Click handler for a peer; {@code types} selects what the click does with {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final long peerId;
    public final int types;

    public ActionClickListener(Object target, long peerId, int types) {
        this.types = types;
        this.target = target;
        this.peerId = peerId;
    }

    @Override
    public final void onClick(View view) {
        switch (types) {
            case 0: {
                // When the request has no listener, the click does nothing.
                l80 listener = ((PollVotesRequest) target).listener;
                if (listener != null) {
                    listener.a(peerId);
                }
                break;
            }
            case 1: {
                GiftsSheet sheet = (GiftsSheet) target;
                BaseFragment fragment = LaunchActivity.getLastFragment();
                if (fragment != null) {
                    // This return also skips the runnable and dismiss below, so the sheet stays
                    // open.
                    if (UserObject.isReplyUser(peerId)) {
                        return;
                    }
                    Bundle args = new Bundle();
                    if (peerId > 0L) {
                        args.putLong("user_id", peerId);
                        // The user's own id also sets my_profile, which is read from the sheet's
                        // account.
                        if (peerId == AccountRegistry.getInstance(sheet.currentAccount).getClientUserId()) {
                            args.putBoolean("my_profile", true);
                        }
                    } else {
                        // For example, peer -100 opens chat_id 100; a peer id of 0 takes this
                        // branch here.
                        args.putLong("chat_id", -peerId);
                    }
                    args.putBoolean("open_gifts", true);
                    fragment.presentFragment(new ProfileActivity(args, null));
                }
                // The runnable and dismiss run even when there is no fragment to present on.
                Runnable onOpen = sheet.onOpenRunnable;
                if (onOpen != null) {
                    onOpen.run();
                }
                sheet.dismiss();
                break;
            }
            case 2: {
                PeerInfoSheet sheet = (PeerInfoSheet) target;
                BaseFragment fragment = LaunchActivity.getLastFragment();
                if (fragment != null) {
                    // The sheet is dismissed only when a fragment exists to open the profile on;
                    // otherwise it stays open.
                    sheet.dismiss();
                    fragment.presentFragment(ProfileActivity.of(peerId));
                }
                break;
            }
            case 3: {
                PeerListAdapter adapter = (PeerListAdapter) target;
                Bundle args = new Bundle();
                // Unlike the gifts case, 0 is passed as a user id here.
                if (peerId >= 0L) {
                    args.putLong("user_id", peerId);
                } else {
                    args.putLong("chat_id", -peerId);
                }
                adapter.host.presentFragment(new ProfileActivity(args, null));
                break;
            }
            case 4: {
                p60 alert = (p60) target;
                // The alert is closed before the request is sent; ImportInviteCallback gets the
                // alert, peer id and request to handle the reply.
                alert.dismiss();
                TLRPC.TL_messages_importChatInvite req = new TLRPC.TL_messages_importChatInvite();
                req.hash = alert.n1;
                ConnectionsManager.getInstance(alert.a).sendRequestTyped(
                        req, null, new ImportInviteCallback(alert, peerId, req), 2
                );
                break;
            }
            default:
                BaseFragment fragment = (ex) target;
                // Code 3 is applied when the dialog is unmuted and 4 when it is muted. The
                // bulletin reports the new state, !mute.
                boolean mute = fragment.getMessagesController().isDialogMuted(peerId, 0L, null);
                if (!mute) {
                    fragment.getNotificationsController().setDialogNotificationsSettings(peerId, 3, 0L);
                } else {
                    fragment.getNotificationsController().setDialogNotificationsSettings(peerId, 4, 0L);
                }
                BulletinFactory.createMuteBulletin(fragment, !mute, null).show();
                // The preview is closed only after the setting and bulletin are applied.
                fragment.finishPreviewFragment();
        }
    }
}
