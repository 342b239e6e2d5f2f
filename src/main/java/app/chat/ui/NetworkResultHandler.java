/*
 * Receives network responses for several unrelated requests and routes each one by kind, casting
 * target and payload to the types that kind expects. Kinds 1, 2, 3 and the default do no work
 * here; they hand the response, and sometimes the error, to a UI-thread action whose last argument
 * selects its behavior. Kind 0 filters found chats, kind 4 matches group call participants to
 * requested sources, and kind 6 gathers readers and sends a follow-up members request. If kind and
 * field types are paired wrongly, the cast throws ClassCastException.
 */
package app.chat.ui;

import java.util.ArrayList;

import app.callbacks2.ChatPreviewFragment;
import app.callbacks2.ChatsLoader;
import app.callbacks2.ItemsLoader;
import calls.GroupCallSession;
import dispatch.PostedAction;
import dispatch.ResultAction;
import handlers.ReplyRunnable;
import models.RequestOptions;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.l80;
import org.telegram.messenger.ChatRights;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.voip.ConferenceCall;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.messenger.AccountRegistry;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.Components.ci0;
import org.telegram.ui.Components.j40;
import org.telegram.ui.Components.zh0;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.yp;

public final class NetworkResultHandler implements RequestDelegate {

    /**
     * Compared against chat and user ids in kinds 0 and 6 to exclude a match; every other kind
     * passes it along unchanged.
     */
    public final long selfId;
    public final int kind;
    public final Object payload;
    public final Object target;

    public NetworkResultHandler(Object target, long selfId, Object payload, int kind) {

        this.kind = kind;
        this.target = target;
        this.selfId = selfId;
        this.payload = payload;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {

        int kind = this.kind;
        long selfId = this.selfId;
        var payload = this.payload;
        var target = this.target;

        switch (kind) {

            case 0 -> {

                // Kind 0 expects a MessagesController target and a SearchCallback payload; any
                // response other than contacts_found is dropped without calling back.
                var messageCU = (MessagesController) target;
                var callback = (SearchCallback) payload;
                if (response instanceof TLRPC.TL_contacts_found f) {

                    // Every found chat is stored in the controller, including those the filter
                    // below leaves out.
                    messageCU.putChats(f.chats, false);

                    ArrayList<TLRPC.InputPeer> fChats = new ArrayList<>();

                    for (int i = 0; i < f.chats.size(); i++) {

                        var k = f.chats.get(i);
                        var peer = MessagesController.toInputPeer(k);

                        // Keeps only broadcast chats whose id is not selfId; for example,
                        // broadcast chat 5, non-broadcast chat 7 and a broadcast chat with id
                        // selfId yield one peer, for 5.
                        if (k.id != selfId && ChatRights.isBroadcast(k)) {
                            fChats.add(peer);
                        }
                    }

                    // The filtered list reaches the callback through PostedAction selector 6 on
                    // the UI thread, and it is posted even when empty.
                    AndroidUtilities.runOnUIThread(new PostedAction(6, callback, fChats));
                }
            }
            case 1 -> {
                var process = (ChatPreviewFragment) target;
                var option = (RequestOptions) payload;

                // Forwards response, selfId and error to a ReplyRunnable with selector 2 on the UI
                // thread.
                AndroidUtilities.runOnUIThread(new ReplyRunnable(process, option, response, selfId,
                        error, 2));
            }
            case 2 -> {

                var process = (ItemsLoader) target;
                var callback = (l80) payload;
                // Only response and selfId reach the ResultAction here; the error is not passed
                // on.
                AndroidUtilities.runOnUIThread(new ResultAction(process, response, selfId, callback, 8));
            }
            case 3 -> {
                var option = (ChatsLoader) payload;
                var messages = (MessagesController) target;

                // Same forwarding as kind 1, but with selector 7 and the controller in place of
                // request options; the three-argument constructor sets this kind.
                AndroidUtilities.runOnUIThread(new ReplyRunnable(option, response, messages, error, selfId, 7));
            }
            case 4 -> {
                var participantsAdapter = (GroupCallSession) target;
                var array = (int[]) payload;

                // The session's account index picks which controller caches the returned users and
                // chats.
                int currentAccount = participantsAdapter.account;

                if (response instanceof TL_phone.groupParticipants res) {

                    MessagesController.getInstance(currentAccount).putUsers(res.users, false);
                    MessagesController.getInstance(currentAccount).putChats(res.chats, false);

                    // Without a media listener, users and chats are still cached but no matching
                    // is done.
                    if (participantsAdapter.mediaListener != null) {

                        AccountRegistry.getInstance(currentAccount).getClientUserId();
                        ArrayList<VoIPService.RequestedParticipant> added = new ArrayList<>();

                        // match each requested ssrc with the first participant using it
                        for (int i = 0; i < array.length; i++) {
                            int ssrc = array[i];

                            for (TLRPC.GroupCallParticipant participant : res.participants) {
                                if (participant.source == ssrc) {
                                    // An ssrc with no matching participant is skipped, so added
                                    // can be shorter than array; for example, requests [10, 20]
                                    // with only source 20 present yield one entry.
                                    added.add(new VoIPService.RequestedParticipant(participant, ssrc));
                                    break;
                                }
                            }
                        }
                        // The listener gets selfId and the matches in request order, possibly as
                        // an empty array.
                        participantsAdapter.mediaListener.onMediaDescriptionAvailable(selfId, added.toArray(new VoIPService.RequestedParticipant[0]));
                    }
                }
            }
            case 5 -> {

                var call = (ConferenceCall) target;
                // Kind 5 hands everything, including the payload Runnable, to a static handler on
                // ConferenceCall.
                ConferenceCall.a(selfId, (Runnable) payload, call,
                        response, error);
            }
            case 6 -> {

                var cell = (ci0) target;
                var chat = (TLRPC.Chat) payload;
                // This value from the cell selects the account used by both follow-up requests
                // below.
                int accountNum = cell.f;

                if (response instanceof Vector v) {

                    ArrayList<Long> userIds = new ArrayList<>();
                    ArrayList userObjs = new ArrayList<>();
                    ArrayList<Integer> dates = new ArrayList<>();
                    j40 callback = new j40(15, cell, userObjs);

                    // The vector can mix bare Long ids, which get date 0, with read-date entries,
                    // which keep their date; userIds and dates stay index-aligned, and other
                    // object types are ignored. For example, [7L, {user 9, date 1000}] gives ids
                    // [7, 9] and dates [0, 1000].
                    for (Object o : v.objects) {
                        if (o instanceof Long id) {
                            if (selfId != id) {
                                userIds.add(id);
                                dates.add(0);
                            }
                        } else if (o instanceof TLRPC.TL_readParticipantDate dc) {

                            long userId = dc.user_id;
                            int date = dc.date;

                            if (selfId != userId) {
                                userIds.add(userId);
                                dates.add(date);
                            }
                        }
                    }

                    // selfId is skipped in the loop and appended here with date 0, so it ends the
                    // list exactly once even when the response lacks it.
                    userIds.add(selfId);
                    dates.add(0);

                    // Non-channel chats fetch full chat info and channels fetch recent
                    // participants; both pass the same lists and callback to a zh0 that differs
                    // only in its final selector, 1 or 0.
                    if (!ChatUtils.isChannel(chat)) {

                        TLRPC.TL_messages_getFullChat req = new TLRPC.TL_messages_getFullChat();
                        req.chat_id = chat.id;
                        ConnectionsManager.getInstance(accountNum).sendRequest(
                                req, new zh0(cell, userIds,
                                        userObjs, dates, callback, 1));
                    } // group

                    else {

                        TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
                        // The participant page starts at offset 0 and is capped by the
                        // controller's readParticipantsLimit.
                        req.limit = MessagesController.getInstance(accountNum).readParticipantsLimit;
                        req.offset = 0;
                        req.filter = new TLRPC.TL_channelParticipantsRecent();
                        req.channel = MessagesController.getInputChannel(chat);

                        ConnectionsManager.getInstance(accountNum).sendRequest(req,
                                new zh0(cell, userIds, userObjs,
                                        dates, callback, 0));
                    } // channel
                } // vector
            }
            default -> {

                // The default forwards response, controller and selfId to ResultAction selector 20
                // on the UI thread, without the error.
                var fragment = (MessagesController) target;
                var error2 = (yp) payload;

                String key = LaunchActivity.z1;

                AndroidUtilities.runOnUIThread(
                        new ResultAction(response, fragment, selfId, error2,
                                20));
            }
        }
    }

    /**
     * Fixes kind to 3, the chats-loader forwarding path.
     */
    public NetworkResultHandler(ChatsLoader payload, MessagesController target, long selfId) {

        this.kind = 3;

        this.payload = payload;
        this.target = target;
        this.selfId = selfId;
    }

    /**
     * Takes a notification delegate as target; the cast in run() still decides which kinds accept
     * it.
     */
    public NetworkResultHandler(NotificationCenter.NotificationCenterDelegate target, Object payload, long selfId, int kind) {

        this.kind = kind;

        this.target = target;
        this.payload = payload;
        this.selfId = selfId;
    }
}
