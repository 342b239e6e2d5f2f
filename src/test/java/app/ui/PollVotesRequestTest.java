/*
 * Pages through one poll option's votes with PollVotesRequest against a poll, users and votes set
 * up in MessagingServer, waiting on the main looper through settle(). It checks that loadVotes
 * ignores a call while one is in flight, that pages arrive newest first with an offset for the
 * next, that a PendingTask built around the request continues from that offset, and that nothing
 * more is sent once the request is completed.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.pages.PendingTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PollVotesRequestTest {
    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * Alternates main-looper idles with 10 ms sleeps until requesting turns false, giving up after
     * 200 rounds, about 2 s.
     */
    static void settle(PollVotesRequest request) throws InterruptedException {
        for (int i = 0; i < 200 && request.requesting; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The server's votes of one option (17 of 20), 15 then 10 a page, until no offset is left. */
    @Test
    public void votersArePagedUntilNoOffsetIsLeft() throws Exception {
        // Users 8000 to 8016 vote for option 0 and 8017 to 8019 for option 1, with dates rising
        // with the user id.
        MessagingServer.addPoll(9101, 2, "Tea or coffee?", "Tea", "Coffee");
        for (int i = 0; i < 20; i++) {
            TLRPC.User user = new TLRPC.User();
            user.id = 8000 + i;
            MessagingServer.putUser(user);
            MessagingServer.vote(9101, 2, user.id, i < 17 ? 0 : 1, 1796083200 + i);
        }
        TLRPC.InputPeer channel = new TLRPC.TL_inputPeerChannel();
        channel.channel_id = 9101;
        // The byte array {0} asks for option 0's votes.
        PollVotesRequest request = new PollVotesRequest(0, channel, 2, new byte[] {0}, new PendingTask(null, 0), null);

        request.loadVotes();
        // A second call while the first is in flight sends nothing.
        request.loadVotes();
        settle(request);
        // The first page holds 15 of the 17, newest first, so vote 0 is user 8016 with the latest
        // date and the next offset is "15".
        assertEquals(15, request.votes.size());
        assertEquals(8016, ((TLRPC.MessagePeerVote) request.votes.get(0)).peer.user_id);
        assertEquals("15", request.offset);
        assertFalse(request.completed);

        // Running a PendingTask built around the request continues paging from offset "15".
        new PendingTask(request, 7).run();
        settle(request);
        // The second page brings the last 2, so 17 in all with user 8000, the oldest, at the end;
        // no offset is left, so completed is true.
        assertEquals(17, request.votes.size());
        assertEquals(8000, ((TLRPC.MessagePeerVote) request.votes.get(16)).peer.user_id);
        assertTrue(request.completed);
        // The voters' users are stored in account 0's MessagesController.
        assertNotNull(MessagesController.getInstance(0).getUser(8000L));

        // Once completed, loadVotes sends nothing: requesting stays false and the list stays at
        // 17.
        request.loadVotes();
        assertFalse(request.requesting);
        assertEquals(17, request.votes.size());
    }
}
