/*
 * Tests RequestResultDispatcher as a request callback. With a story or media parent, an expired or
 * invalid file reference makes it fetch the story again from the test MessagingServer, copy the
 * fresh reference into the request and resend it; other errors go straight to the callback. With
 * an invite-link request, it merges returned users into the links screen at once and finishes the
 * rest on the main looper. The server is reset after each test so registered stories and handlers
 * do not leak.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.Vector;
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

    /**
     * Builds a code-400 error with the given text.
     */
    private static TLRPC.TL_error error(String text) {
        return new TLRPC.TL_error(400, text);
    }

    /** Story 12 of user 5 whose photo 40 has the given file reference. */
    private static TL_stories.StoryItem story(String reference) {
        TL_stories.StoryItem story = new TL_stories.StoryItem();
        story.id = 12;
        story.dialogId = 5;
        story.media = new TLRPC.TL_messageMediaPhoto();
        story.media.photo = new TLRPC.Photo();
        story.media.photo.id = 40;
        story.media.photo.file_reference = reference.getBytes();
        return story;
    }

    /**
     * Joins, in order, the titles of the covered sticker sets in a vector answer.
     */
    private static String setTitles(Object answer) {
        StringBuilder titles = new StringBuilder();
        for (Object set : ((Vector) answer).objects) {
            titles.append(((TLRPC.StickerSetCovered) set).set.title);
        }
        return titles.toString();
    }

    @Test
    public void expiredFileReferenceReloadsTheStoryThenSendsTheRequestAgainOtherErrorsPassThrough() throws Exception {
        // The server's story now has a fresh reference; the app still holds the old one.
        TLRPC.StickerSetCovered set = new TLRPC.StickerSetCovered();
        set.set = new TLRPC.StickerSet();
        set.set.title = "Hats";
        // The server's story carries the fresh reference and the sticker set that the request
        // should return.
        MessagingServer.addStory(5, story("fresh"), set);
        TL_stories.StoryItem story = story("old");
        TLRPC.TL_inputStickeredMediaPhoto media = new TLRPC.TL_inputStickeredMediaPhoto();
        media.id = new TLRPC.TL_inputPhoto();
        media.id.id = 40;
        media.id.file_reference = story.media.photo.file_reference;
        TLRPC.TL_messages_getAttachedStickers request = new TLRPC.TL_messages_getAttachedStickers();
        request.media = media;
        LinkedBlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
        StickersRequestCallback cb = (response, error) -> answers.add(new Object[] {response, error});
        StoryStickersLoader loader = new StoryStickersLoader(0);

        // The request goes out with the stale reference. Kind 7 gets the reference error, reloads
        // story 12 of user 5, patches the photo input and resends, so the callback sees the
        // sticker set and no error. The answer arrives off the test thread, hence the 5-second
        // poll.
        ConnectionsManager.getInstance(0).sendRequest(request, new RequestResultDispatcher(loader, story, request, cb, 7));
        Object[] answer = answers.poll(5, TimeUnit.SECONDS);
        assertNull(answer[1]);
        assertEquals("Hats", setTitles(answer[0]));
        assertEquals("fresh", new String(media.id.file_reference));

        TLRPC.TL_error flood = error("FLOOD_WAIT_3");
        // A flood error, and a reference error with no story to reload, reach the callback as they
        // are and before run returns, so plain poll() finds them in call order.
        new RequestResultDispatcher(loader, story, request, cb, 7).run(null, flood);
        new RequestResultDispatcher(loader, null, request, cb, 7).run(null, error("FILE_REFERENCE_INVALID"));
        assertSame(flood, answers.poll()[1]);
        assertEquals("FILE_REFERENCE_INVALID", ((TLRPC.TL_error) answers.poll()[1]).text);

        // A media's own parent (not a story) is not reloaded: the request goes again at once; without one no retry.
        AttachedStickersFragment fragment = new AttachedStickersFragment();
        org.telegram.ui.AttachedStickersDelegate delegate = (response, error) -> answers.add(new Object[] {response, error});
        // Kind 11 with a document parent resends at once without reloading anything.
        new RequestResultDispatcher(fragment, new TLRPC.TL_document(), request, delegate, 11).run(null, error("FILE_REFERENCE_EXPIRED"));
        assertEquals("Hats", setTitles(answers.poll(5, TimeUnit.SECONDS)[0]));
        // With a null parent, the expired-reference error is passed on.
        new RequestResultDispatcher(fragment, null, request, delegate, 11).run(null, error("FILE_REFERENCE_EXPIRED"));
        assertEquals("FILE_REFERENCE_EXPIRED", ((TLRPC.TL_error) answers.poll()[1]).text);

        // Here the reload itself fails, and that failure reaches the callback in place of the
        // original error.
        MessagingServer.handle(TL_stories.TL_stories_getStoriesByID.class, (account, req) -> {
            throw new MessagingServer.Failure(400, "STORY_ID_INVALID");
        });
        new RequestResultDispatcher(loader, story, request, cb, 7).run(null, error("FILE_REFERENCE_EXPIRED"));
        assertEquals("STORY_ID_INVALID", ((TLRPC.TL_error) answers.poll(5, TimeUnit.SECONDS)[1]).text);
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

        // The error path merges no users. Setting loaded, dismissing the progress dialog and
        // recording the result (null response, kind 23) happen only once the main looper runs.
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
        // On success the users are merged before the looper runs, while loaded flips only after
        // idling; a null progress dialog is accepted. The response and the exported invite are
        // then handed to the request.
        new RequestResultDispatcher(request, exported, loaded, null).run(result, null);
        assertSame(user, screen.usersMap.get(5L));
        assertFalse(loaded[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded[0]);
        assertSame(result, request.lastResponse);
        assertSame(exported, request.lastExtras[0]);
    }
}
