package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.AttachedStickersFragment;
import org.telegram.ui.InviteLinkRequest;
import org.telegram.ui.InviteLinksScreen;

import app.bridge2.StoryStickersLoader;
import app.chat.ui.StickersRequestCallback;
import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class RequestResultDispatcherTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    private static TLRPC.TL_error error(String text) {
        return new TLRPC.TL_error(400, text);
    }

    @Test
    public void expiredFileReferenceReloadsTheStoryThenSendsTheRequestAgainOtherErrorsPassThrough() throws Exception {
        TLObject stickers = new TLObject();
        ArrayList<Integer> reloaded = new ArrayList<>();
        MessagingServer.handle(TL_stories.TL_stories_getStoriesByID.class, (account, req) -> {
            reloaded.addAll(req.id);
            return new TL_stories.TL_stories_stories();
        });
        MessagingServer.handle(TLRPC.TL_messages_getAttachedStickers.class, (account, req) -> stickers);
        LinkedBlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
        StickersRequestCallback cb = (response, error) -> answers.add(new Object[] {response, error});
        TLRPC.TL_messages_getAttachedStickers request = new TLRPC.TL_messages_getAttachedStickers();
        TL_stories.StoryItem story = new TL_stories.StoryItem();
        story.id = 12;
        StoryStickersLoader loader = new StoryStickersLoader(0);

        new RequestResultDispatcher(loader, story, request, cb, 7).run(null, error("FILE_REFERENCE_EXPIRED"));
        Object[] answer = answers.poll(5, TimeUnit.SECONDS);
        assertSame(stickers, answer[0]);
        assertNull(answer[1]);
        assertEquals(12, (int) reloaded.get(0));

        TLRPC.TL_error flood = error("FLOOD_WAIT_3");
        new RequestResultDispatcher(loader, story, request, cb, 7).run(null, flood);
        new RequestResultDispatcher(loader, null, request, cb, 7).run(null, error("FILE_REFERENCE_INVALID"));
        assertSame(flood, answers.poll()[1]);
        assertEquals("FILE_REFERENCE_INVALID", ((TLRPC.TL_error) answers.poll()[1]).text);

        // A media's own parent (not a story) is not reloaded: the request goes again at once; without one no retry.
        AttachedStickersFragment fragment = new AttachedStickersFragment();
        org.telegram.ui.AttachedStickersDelegate delegate = (response, error) -> answers.add(new Object[] {response, error});
        new RequestResultDispatcher(fragment, new TLRPC.TL_document(), request, delegate, 11).run(null, error("FILE_REFERENCE_EXPIRED"));
        assertSame(stickers, answers.poll(5, TimeUnit.SECONDS)[0]);
        new RequestResultDispatcher(fragment, null, request, delegate, 11).run(null, error("FILE_REFERENCE_EXPIRED"));
        assertEquals("FILE_REFERENCE_EXPIRED", ((TLRPC.TL_error) answers.poll()[1]).text);

        MessagingServer.handle(TL_stories.TL_stories_getStoriesByID.class, (account, req) -> {
            throw new MessagingServer.Failure(400, "STORY_ID_INVALID");
        });
        new RequestResultDispatcher(loader, story, request, cb, 7).run(null, error("FILE_REFERENCE_EXPIRED"));
        assertEquals("STORY_ID_INVALID", ((TLRPC.TL_error) answers.poll(5, TimeUnit.SECONDS)[1]).text);
        assertEquals(1, reloaded.size());
    }

    @Test
    public void inviteLinkUsersAreMergedBeforeTheScreenHearsAndAnErrorMergesNone() {
        InviteLinksScreen screen = new InviteLinksScreen();
        InviteLinkRequest.Owner owner = new InviteLinkRequest.Owner();
        owner.linksScreen = screen;
        InviteLinkRequest request = new InviteLinkRequest(owner);
        TLRPC.TL_chatInviteExported exported = new TLRPC.TL_chatInviteExported();
        AlertDialog progress = new AlertDialog(0, RuntimeEnvironment.getApplication(), null);
        progress.show();
        boolean[] loaded = new boolean[1];

        new RequestResultDispatcher(request, exported, loaded, progress).run(null, error("CHAT_ADMIN_REQUIRED"));
        assertNull(screen.usersMap);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded[0]);
        assertFalse(progress.isShowing());
        assertNull(request.lastResponse);
        assertEquals(23, request.lastKind);

        TLRPC.TL_messages_exportedChatInvite result = new TLRPC.TL_messages_exportedChatInvite();
        TLRPC.User user = new TLRPC.User();
        user.id = 5;
        result.users.add(user);
        loaded[0] = false;
        new RequestResultDispatcher(request, exported, loaded, null).run(result, null);
        assertSame(user, screen.usersMap.get(5L));
        assertFalse(loaded[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded[0]);
        assertSame(result, request.lastResponse);
        assertSame(exported, request.lastExtras[0]);
    }
}
