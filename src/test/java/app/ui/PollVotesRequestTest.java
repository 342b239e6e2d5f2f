package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.pages.PendingTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PollVotesRequestTest {
    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    static void settle(PollVotesRequest request) throws InterruptedException {
        for (int i = 0; i < 200 && request.requesting; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void votersArePagedUntilNoOffsetIsLeft() throws Exception {
        List<TLRPC.TL_messages_getPollVotes> asked = new ArrayList<>();
        MessagingServer.handle(TLRPC.TL_messages_getPollVotes.class, (account, req) -> {
            asked.add(req);
            TLRPC.TL_messages_votesList list = new TLRPC.TL_messages_votesList();
            for (int i = 0; i < req.limit; i++) {
                list.votes.add(new TLRPC.MessagePeerVote());
            }
            list.next_offset = req.offset == null ? "p2" : null;
            return list;
        });
        byte[] option = {1};
        PollVotesRequest request = new PollVotesRequest(0, new TLRPC.InputPeer(), 42, option, new PendingTask(null, 0), null);

        request.loadVotes();
        // A second call while the first is in flight sends nothing.
        request.loadVotes();
        settle(request);
        assertEquals(1, asked.size());
        assertEquals(15, asked.get(0).limit);
        assertNull(asked.get(0).offset);
        assertEquals(42, asked.get(0).id);
        assertEquals(15, request.votes.size());
        assertEquals("p2", request.offset);
        assertFalse(request.completed);

        new PendingTask(request, 7).run();
        settle(request);
        assertEquals(10, asked.get(1).limit);
        assertEquals("p2", asked.get(1).offset);
        assertEquals(25, request.votes.size());
        assertTrue(request.completed);

        request.loadVotes();
        assertFalse(request.requesting);
        assertEquals(2, asked.size());
    }
}
