/*
 * Tests NetworkResultHandler in three roles. It turns a contacts search answer into peers for a
 * SearchFragment. It builds a message cell's reader list from a vector of ids and read dates,
 * followed by a request for the readers' users. It matches group call participants to requested
 * audio sources. Results delivered on the main thread are applied by idling the Robolectric
 * looper, and the fake MessagingServer, which answers by request class, is reset after each test.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import calls.GroupCallSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.Components.ci0;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkResultHandlerTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * broadcast is always the opposite of megagroup, so passing false gives a broadcast channel.
     */
    private static TLRPC.TL_channel channel(long id, boolean megagroup) {
        TLRPC.TL_channel chat = new TLRPC.TL_channel();
        chat.id = id;
        chat.broadcast = !megagroup;
        chat.megagroup = megagroup;
        return chat;
    }

    private static TLRPC.User user(long id) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        return user;
    }

    private static TLRPC.TL_readParticipantDate read(long userId, int date) {
        TLRPC.TL_readParticipantDate read = new TLRPC.TL_readParticipantDate();
        read.user_id = userId;
        read.date = date;
        return read;
    }

    @Test
    public void foundChannelsOtherThanSelfReachTheSearchAsPeers() {
        SearchFragment fragment = new SearchFragment(new TLRPC.User(), 1, () -> { });
        fragment.query = "cap";
        TLRPC.TL_contacts_found found = new TLRPC.TL_contacts_found();
        found.chats.addAll(Arrays.asList(channel(5, false), channel(6, true), channel(7, false)));
        MessagesController controller = MessagesController.getInstance(0);

        // The id 7 given to the handler matches the third channel, which must be left out. Channel
        // 6 is a megagroup and is not listed either, though it is still stored in the controller.
        new NetworkResultHandler(controller, 7, new SearchCallback(fragment, 1), 0).run(found, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.items.size());
        assertEquals(5, ((TLRPC.InputPeer) fragment.items.get(0)).channel_id);
        assertNotNull(controller.getChat(6));
    }

    /**
     * Registers the same answer for both a channel participants request and a full chat request,
     * so one helper serves channels and basic groups; asked keeps the last request seen.
     */
    private static ci0 readers(TLRPC.Chat chat, TLObject answer, AtomicReference<TLObject> asked) {
        MessagingServer.handle(TLRPC.TL_channels_getParticipants.class, (account, req) -> {
            asked.set(req);
            return answer;
        });
        MessagingServer.handle(TLRPC.TL_messages_getFullChat.class, (account, req) -> {
            asked.set(req);
            return answer;
        });
        ci0 cell = new ci0(RuntimeEnvironment.getApplication(), 0);
        Vector vector = new Vector();
        // Bare ids and read dates are mixed. User 12, the id given to the handler, also has a read
        // date of 9, yet it is expected last with date 0.
        vector.objects.addAll(Arrays.asList(12L, read(34, 500), read(12, 9), 56L));
        new NetworkResultHandler(cell, 12, chat, 6).run(vector, null);
        // The users arrive through a second request answered off the main thread, so the loop
        // polls up to 100 times, 20 ms apart, until the cell has users.
        for (int i = 0; i < 100 && cell.users.isEmpty(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return cell;
    }

    @Test
    public void readersPairIdsWithDatesSelfLastAndTheirUsersComeFromTheChat() {
        TLRPC.TL_channels_channelParticipants participants = new TLRPC.TL_channels_channelParticipants();
        participants.users.addAll(Arrays.asList(user(56), user(12), user(34)));
        AtomicReference<TLObject> asked = new AtomicReference<>();
        ci0 cell = readers(channel(3, true), participants, asked);
        // User 34, the only reader with a date, comes first with 500, then 56, then 12 as self
        // with date 0.
        assertEquals(Arrays.asList(34L, 56L, 12L), cell.userIds);
        assertEquals(Arrays.asList(500, 0, 0), cell.dates);
        // Users follow the order of userIds, not the order the server listed them (56, 12, 34).
        assertEquals(Arrays.asList(34L, 56L, 12L), Arrays.asList(((TLRPC.User) cell.users.get(0)).id, ((TLRPC.User) cell.users.get(1)).id, ((TLRPC.User) cell.users.get(2)).id));
        TLRPC.TL_channels_getParticipants req = (TLRPC.TL_channels_getParticipants) asked.get();
        assertTrue(req.filter instanceof TLRPC.TL_channelParticipantsRecent);
        assertEquals(3, req.channel.channel_id);
        // For a channel, the request asks for recent participants of channel 3, limited to the
        // controller's readParticipantsLimit.
        assertEquals(MessagesController.getInstance(0).readParticipantsLimit, req.limit);

        TLRPC.TL_messages_chatFull full = new TLRPC.TL_messages_chatFull();
        full.users.add(user(34));
        TLRPC.TL_chat group = new TLRPC.TL_chat();
        group.id = 4;
        // For a basic group, a full chat request for chat 4 is sent instead, and the new cell
        // still ends with three users although the answer lists only user 34.
        cell = readers(group, full, asked);
        assertEquals(4, ((TLRPC.TL_messages_getFullChat) asked.get()).chat_id);
        assertEquals(3, cell.users.size());
    }

    @Test
    public void eachRequestedSourceGetsTheFirstParticipantSendingIt() {
        GroupCallSession session = new GroupCallSession(0);
        ArrayList<Object[]> told = new ArrayList<>();
        session.mediaListener = (taskPtr, list) -> told.add(new Object[]{taskPtr, list});
        TL_phone.groupParticipants res = new TL_phone.groupParticipants();
        // Source 20 appears twice, so the test can check which participant wins.
        for (int source : new int[]{10, 20, 20}) {
            TLRPC.GroupCallParticipant participant = new TLRPC.GroupCallParticipant();
            participant.source = source;
            res.participants.add(participant);
        }

        // Sources 20 and 30 are requested. Only 20 is found, paired with the participant at index
        // 1, the first one with that source, and reported under task pointer 99 as a long.
        new NetworkResultHandler(session, 99, new int[]{20, 30}, 4).run(res, null);
        assertEquals(99L, told.get(0)[0]);
        VoIPService.RequestedParticipant[] found = (VoIPService.RequestedParticipant[]) told.get(0)[1];
        assertEquals(1, found.length);
        assertSame(res.participants.get(1), found[0].participant);
        assertEquals(20, found[0].audioSsrc);
    }
}
