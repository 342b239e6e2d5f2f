/*
 * Tests DispatchHolder, which picks its behaviour from its target and an int kind, over many
 * unrelated targets. The targets cover WebSocket header parsing and the subprotocol check, a state
 * merge (kind 12), model-load continuation with backoff, a font content-provider query, story
 * editor timeline writes (kind 25), audio sink forwarding, story avatar transitions, submenu hover
 * delay, span clicks and cover padding. Tests that depend on posted work drive Robolectric's main
 * looper with idle or idleFor before asserting. FontProvider keeps the last selection and
 * arguments in statics so a test can check what the holder queried.
 */
package app.dispatch2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ProfileAvatarStoriesView;

import app.translate.TranslateException;
import com.google.android.gms.tasks.TaskCompletionSource;
import editor.EditEntry;
import editor.EditorTimelineController;
import editor.TimelineController;
import ic.o_2;
import l1.a1_2;
import l1.c_2;
import l1.q0_2;
import l1.s0_2;
import l1.z0_2;
import stories.StoryCircle;
import stories.TransitionViewHolder;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderTest {

    // ---- WebSocket handshake headers ----

    @Test
    public void headerLinesSplitAtFirstColonTrimAndAccumulate() {
        TreeMap<String, List<String>> headers = new TreeMap<>();
        // The line is split at the first colon only, so the port colon stays in the value; name
        // and value are trimmed, including the tab.
        DispatchHolder.parseHeaderLine(" Host :\texample.org:443 ", (TreeMap) headers);
        DispatchHolder.parseHeaderLine("A: 1", (TreeMap) headers);
        DispatchHolder.parseHeaderLine("A: 2", (TreeMap) headers);
        // A line with no colon is ignored, which leaves the map with two keys.
        DispatchHolder.parseHeaderLine("no colon here", (TreeMap) headers);
        assertEquals(Arrays.asList("example.org:443"), headers.get("Host"));
        // A repeated name appends its value to the existing list in order.
        assertEquals(Arrays.asList("1", "2"), headers.get("A"));
        assertEquals(2, headers.size());
    }

    @Test
    public void subprotocolFailsOnlyForNonEmptyFirstValue() throws Exception {
        DispatchHolder holder = new DispatchHolder(new ic.v(), 0);
        com.google.android.gms.internal.clearcut.z0_2 handshake = new com.google.android.gms.internal.clearcut.z0_2(101);
        TreeMap<String, List<String>> headers = new TreeMap<>();
        // A missing header passes, and so does an empty first value even though "chat" follows;
        // only the first value is checked.
        holder.checkSubprotocol(handshake, (TreeMap) headers);
        headers.put("Sec-WebSocket-Protocol", new ArrayList<>(Arrays.asList("", "chat")));
        holder.checkSubprotocol(handshake, (TreeMap) headers);
        headers.put("Sec-WebSocket-Protocol", new ArrayList<>(Arrays.asList("chat")));
        try {
            holder.checkSubprotocol(handshake, (TreeMap) headers);
            fail();
        } catch (o_2 e) {
            // The exception carries code 19 and the handshake it was checked against.
            assertEquals(19, e.code);
            assertSame(handshake, e.handshake);
            assertTrue(e.getMessage().endsWith("not supported: chat"));
        }
    }

    // ---- DataStore state merge (kind 12) ----

    @Test
    public void stateMergeRules() {
        DispatchHolder holder = new DispatchHolder(12);
        // Kind 12 with no target starts from the state a1_2.b.
        assertSame(a1_2.b, holder.getState());
        c_2 v5 = new c_2("five", 5);
        holder.setState(v5);
        assertSame(v5, holder.getState());
        // An equal version (5) keeps the held instance, while the higher version 7 replaces it.
        holder.setState(new c_2("five again", 5));
        assertSame(v5, holder.getState());
        c_2 v7 = new c_2("seven", 7);
        holder.setState(v7);
        assertSame(v7, holder.getState());

        // After an error state holding version 7, the lower version 5 is still accepted.
        DispatchHolder afterError = new DispatchHolder(new qd.q_2(new s0_2(new RuntimeException(), 7)), 12);
        afterError.setState(v5);
        assertSame(v5, afterError.getState());

        q0_2 closed = new q0_2(new IllegalStateException());
        DispatchHolder afterClose = new DispatchHolder(new qd.q_2(closed), 12);
        afterClose.setState(v7);
        // A closed state is kept: a later setState leaves it in place.
        assertSame(closed, afterClose.getState());
    }

    @Test
    public void stateMergeThrowsOnUnknownCurrentState() {
        // An anonymous z0_2 subclass matches none of the state cases, so the merge's exhaustive
        // when throws.
        DispatchHolder holder = new DispatchHolder(new qd.q_2(new z0_2(1) {
        }), 12);
        try {
            holder.setState(new c_2("x", 2));
            fail();
        } catch (kotlin.NoWhenBranchMatchedException expected) {
        }
    }

    // ---- Translate model load continuation (backoff) ----

    @Test
    public void modelLoadBackoffAndErrors() throws Exception {
        // loader.c is cleared on failure, and loader.b.a holds the current backoff delay.
        kb.c_2 loader = new kb.c_2();
        DispatchHolder holder = new DispatchHolder(loader, 0);
        loader.c = new Object();
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        RuntimeException cause = new RuntimeException("download failed");
        failed.setException(cause);
        try {
            holder.then(failed.getTask());
            fail();
        } catch (TranslateException e) {
            assertEquals(13, e.errorCode);
            assertSame(cause, e.getCause());
        }
        assertNull(loader.c);
        // After one failure from an unset delay, the value lies in [1, 2), so only a range is
        // checked.
        assertTrue(loader.b.a >= 1.0 && loader.b.a < 2.0);

        // Starting from 40, the next failure leaves the delay in [60, 120).
        loader.b.a = 40.0;
        try {
            holder.then(failed.getTask());
            fail();
        } catch (TranslateException expected) {
        }
        assertTrue(loader.b.a >= 60.0 && loader.b.a < 120.0);

        TaskCompletionSource<Object> notDownloaded = new TaskCompletionSource<>();
        // A result holding false also fails with code 13, but with no cause.
        notDownloaded.setResult(new z7.q1_2(false));
        try {
            holder.then(notDownloaded.getTask());
            fail();
        } catch (TranslateException e) {
            assertEquals(13, e.errorCode);
            assertNull(e.getCause());
        }

        TaskCompletionSource<Object> downloaded = new TaskCompletionSource<>();
        downloaded.setResult(new z7.q1_2(true));
        try {
            holder.then(downloaded.getTask());
            fail();
        } catch (TranslateException e) {
            assertEquals("No existing model file", e.getMessage());
        }
        // The completed download resets the backoff to 0 even though the call still throws.
        assertEquals(0.0, loader.b.a, 0.0);
        loader.a.present = true;
        // Once loader.a reports a model present, then returns null.
        assertNull(holder.then(downloaded.getTask()));
    }

    // ---- Font provider query (kind 27) ----

    public static class FontProvider extends ContentProvider {
        static String selection;
        static String[] args;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            FontProvider.selection = selection;
            FontProvider.args = selectionArgs;
            MatrixCursor cursor = new MatrixCursor(projection);
            // One row whose only value, 7, sits under the single requested column.
            cursor.addRow(new Object[] {7});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void fontQueryBindsQueryArgument() {
        // Registers the provider under the authority fonts.test, which the URI below points at.
        Robolectric.buildContentProvider(FontProvider.class).create("fonts.test");
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://fonts.test/file");
        DispatchHolder holder = new DispatchHolder(context, uri);
        Cursor cursor = holder.b0(uri, new String[] {"result_code"}, new String[] {"name=Roboto"});
        assertEquals(1, cursor.getCount());
        cursor.close();
        // b0 queries with the selection "query = ?" and passes the given strings as its arguments.
        assertEquals("query = ?", FontProvider.selection);
        assertArrayEquals(new String[] {"name=Roboto"}, FontProvider.args);
        holder.close();

        DispatchHolder none = new DispatchHolder(context, Uri.parse("content://no.such.provider/x"));
        // An unknown authority makes b0 return null.
        assertNull(none.b0(uri, new String[] {"a"}, new String[] {"b"}));
        none.close();
    }

    // ---- Story editor timeline (kind 25) ----

    @Test
    public void timelineWritesEntryAndSeeks() {
        EditorTimelineController controller = new EditorTimelineController();
        EditEntry entry = new EditEntry();
        controller.entry = entry;
        DispatchHolder holder = new DispatchHolder(controller, 25);

        // Writes entry.roundOffset, marks the entry changed, and counts one round update.
        holder.setPosition(1500L);
        assertEquals(1500L, entry.roundOffset);
        assertTrue(entry.changed);
        assertEquals(1, controller.roundUpdates);

        controller.videoPlayer = new TimelineController.Player();
        holder.setVolumeGain(true, 0.25f);
        // Before a duration is set, the seek position stays -1. With 8000 ms, progress 0.25 gives
        // 0.25 * 8000 = 2000.
        assertEquals(-1L, controller.seekPosition);
        controller.videoPlayer.duration = 8000L;
        holder.setVolumeGain(true, 0.25f);
        assertEquals(0.25f, entry.startProgress, 0f);
        assertEquals(2000L, controller.seekPosition);

        EditEntry part = new EditEntry();
        entry.collageParts = new ArrayList<>(Arrays.asList(part));
        // Layer 0 writes partLeft of the first collage part and timestamp 0 writes its partOffset;
        // layer 1 is not checked here.
        holder.setLayerAlpha(0.3f, 0);
        holder.setLayerAlpha(0.9f, 1);
        holder.setTimestamp(0, 700L);
        assertEquals(0.3f, part.partLeft, 0f);
        assertEquals(700L, part.partOffset);

        // With true, the seek goes to the video player when there is one, otherwise to the collage
        // view; with false only seekPosition is recorded.
        holder.seekTo(300L, true);
        assertEquals(300L, controller.videoPlayer.position);
        controller.videoPlayer = null;
        controller.collageView = new TimelineController.CollageView();
        holder.seekTo(400L, true);
        assertEquals(400L, controller.collageView.position);
        holder.seekTo(500L, false);
        assertEquals(500L, controller.seekPosition);

        // Other kinds leave the target alone.
        new DispatchHolder(controller, 3).setPosition(9L);
        // Kind 3 left roundOffset at its earlier 1500.
        assertEquals(1500L, entry.roundOffset);
    }

    // ---- Audio sink listener forwarding ----

    @Test
    public void audioSinkEventsReachDispatcher() {
        // The dispatcher posts to the main looper, so events show up only after idle.
        m2.p_2 dispatcher = new m2.p_2(new Handler(Looper.getMainLooper()));
        m2.t0_2 renderer = new m2.t0_2(dispatcher);
        renderer.d1 = new m2.t0_2.LoudnessController();
        DispatchHolder holder = new DispatchHolder(renderer, 0);
        Exception error = new Exception("sink");
        holder.K(error);
        holder.e(42L);
        holder.b(9);
        // K and b act on the renderer at once: n1 is set and the loudness controller gets session
        // id 9.
        assertTrue(renderer.n1);
        assertEquals(9, renderer.d1.sessionId);
        assertTrue(dispatcher.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Three events after idle, in call order: the first is "audioSinkError" with the same
        // exception, and the second carries 42.
        assertEquals(3, dispatcher.events.size());
        assertEquals("audioSinkError", dispatcher.events.get(0)[0]);
        assertSame(error, dispatcher.events.get(0)[1]);
        assertEquals(42L, dispatcher.events.get(1)[1]);
    }

    // ---- Story avatar transition ----

    @Test
    public void storyTransitionTargetsAvatarOrMatchingCircle() {
        Context context = RuntimeEnvironment.getApplication();
        ProfileAvatarStoriesView view = new ProfileAvatarStoriesView(context);
        new FrameLayout(context).addView(view);
        DispatchHolder holder = new DispatchHolder(view, 0);
        TransitionViewHolder target = new TransitionViewHolder();

        // With the default expand progress and no circles, the avatar image is the target.
        assertTrue(holder.findImageTarget(1L, 0, 5, 0, target));
        assertTrue(target.isAvatar);
        assertSame(view.avatarImage, target.view);

        // Once expanded, story 5 matches the second circle, but the lookup fails while its
        // progress is 0.5 and succeeds at 1.0. The crossfade then uses that circle's image
        // receiver and animates to the first circle.
        view.expandProgress = 1.0f;
        StoryCircle first = new StoryCircle();
        first.storyId = 4;
        first.progress = 1.0f;
        StoryCircle second = new StoryCircle();
        second.storyId = 5;
        second.progress = 0.5f;
        view.circles.add(first);
        view.circles.add(second);
        target = new TransitionViewHolder();
        assertFalse(holder.findImageTarget(1L, 0, 5, 0, target));
        second.progress = 1.0f;
        assertTrue(holder.findImageTarget(1L, 0, 5, 0, target));
        assertSame(second.imageReceiver, target.crossfadeImageReceiver);
        assertSame(view, target.view);
        assertSame(first, target.animator.toCircle);
    }

    // ---- Submenu hover ----

    @Test
    public void hoverOpensSubmenuAfterDelay() {
        l.e popup = new l.e();
        l.k_2 menu = new l.k_2();
        l.k_2 next = new l.k_2();
        // popup.n lists menu first and next second.
        popup.n.add(new l.d(menu));
        popup.n.add(new l.d(next));
        l.m_2 item = new l.m_2();
        item.b = new l.k_2();
        DispatchHolder holder = new DispatchHolder(popup, 0);

        holder.C(menu, item);
        // Nothing happens at 199 ms; at 200 ms next is closed and item is opened in menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(next.closed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(next.closed);
        assertEquals(Arrays.asList(item), menu.opened);

        holder.C(menu, item);
        // Calling n on the same menu before the delay ends cancels the pending open, so 300 ms
        // later only one open is recorded.
        holder.n(menu, new org.robolectric.fakes.RoboMenuItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, menu.opened.size());
    }

    // ---- Span click, then the overlay is hidden (TaskRunnable kind 22) ----

    @Test
    public void spanClickReachesScreenThenHidesOverlay() {
        Context context = RuntimeEnvironment.getApplication();
        spans.SpanClickContext clickContext = new spans.SpanClickContext();
        clickContext.overlay = new org.telegram.ui.Components.OverlayDrawable(context);
        clickContext.cell = new android.view.View(context);
        List<Object> calls = new ArrayList<>();
        clickContext.fragment = new app.bots.OverlayController.Host() {
            @Override
            public void setOverlayShown(boolean shown) {
                calls.add(shown);
            }

            @Override
            public void onSpanClick(Object link, android.view.View cell, org.telegram.messenger.MessageObject message,
                    android.view.View itemView, float x, float y, spans.SpanInfo span, boolean longPress, boolean alt,
                    boolean shift, boolean fromPreview) {
                calls.add(cell);
                calls.add(span);
                calls.add(alt);
            }
        };
        spans.SpanInfo span = new spans.SpanInfo("link");
        // After idle the host saw the click with the context's cell, the span and alt true, then
        // setOverlayShown(true), and the overlay ends up hidden.
        new DispatchHolder(clickContext, 0).onItemSelected(new android.view.View(context), span, true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(clickContext.cell, span, true, true), calls);
        assertTrue(clickContext.overlay.hidden);
    }

    // ---- Story cover ----

    @Test
    public void coverIsPaddedToNineBySixteen() {
        Bitmap[] cover = new Bitmap[1];
        DispatchHolder holder = new DispatchHolder((CoverGenerator) (index, bitmap) -> cover[0] = bitmap, 0);
        // A 90x100 bitmap is padded to 9:16 at its width, giving 90 * 16 / 9 = 160 tall; a null
        // bitmap passes null through.
        holder.onBitmapReady(Bitmap.createBitmap(90, 100, Bitmap.Config.ARGB_8888));
        assertEquals(90, cover[0].getWidth());
        assertEquals(160, cover[0].getHeight());
        holder.onBitmapReady(null);
        assertNull(cover[0]);
    }
}
