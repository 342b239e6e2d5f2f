package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ListDialogBase;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ActionTextLayoutTest {
    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    private static TLRPC.MessagePeerVote vote(long userId, long channelId) {
        TLRPC.MessagePeerVote vote = new TLRPC.MessagePeerVote();
        vote.peer = new TLRPC.Peer();
        vote.peer.user_id = userId;
        vote.peer.channel_id = channelId;
        return vote;
    }

    @Test
    public void votersPopupLoadsItsFirstPageAfterASecondAndATapGivesThePeer() throws Exception {
        List<TLRPC.TL_messages_getPollVotes> asked = new ArrayList<>();
        MessagingServer.handle(TLRPC.TL_messages_getPollVotes.class, (account, req) -> {
            asked.add(req);
            TLRPC.TL_messages_votesList list = new TLRPC.TL_messages_votesList();
            list.votes.add(vote(7, 0));
            list.votes.add(vote(0, 5));
            TLRPC.User user = new TLRPC.User();
            user.id = 7;
            user.first_name = "Ann";
            list.users.add(user);
            TLRPC.Chat chat = new TLRPC.Chat();
            chat.id = 5;
            chat.title = "News";
            list.chats.add(chat);
            return list;
        });
        Context context = RuntimeEnvironment.getApplication();
        BaseFragment fragment = new BaseFragment() {
            @Override
            public Context getContext() {
                return context;
            }
        };
        long[] picked = new long[1];
        ActionTextLayout layout = new ActionTextLayout(0, context, null);
        ListDialogBase list = layout.createPopup(fragment, 100L, 42, new byte[] {1}, 2, peer -> picked[0] = (Long) peer);
        assertSame(list, layout.createPopup(fragment, 1L, 1, null, 0, null));

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(asked.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 200 && list.listAdapter.items.size() < 2; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, asked.size());
        assertEquals(42, asked.get(0).id);
        assertEquals(2, list.listAdapter.items.size());
        TextView user = (TextView) list.listAdapter.items.get(0).view;
        TextView channel = (TextView) list.listAdapter.items.get(1).view;
        assertEquals("Ann", user.getText().toString());
        assertEquals("News", channel.getText().toString());
        user.performClick();
        assertEquals(7L, picked[0]);
        channel.performClick();
        assertEquals(-5L, picked[0]);
    }
}
