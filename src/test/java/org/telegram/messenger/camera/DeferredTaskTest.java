/*
 * Runs DeferredTask through three of its constructors: applying an inline bot answer to an
 * InlineBotFragment, refreshing a wallet connect row from WalletState, and starting video
 * recording on a CameraController. The inline tests log every callback and observer call into
 * events, so each asserted list pins down both which notifications fire and their order. Handlers
 * a test registers on MessagingServer are cleared after each test by reset.
 */
package org.telegram.messenger.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.AvatarImageView;
import org.telegram.ui.Components.BotInlineCallback;
import org.telegram.ui.Wallet.SessionHolder;
import org.telegram.ui.Wallet.WalletState;

import app.bridge2.ConnectButton;
import inline.InlineBotFragment;
import server.MessagingServer;

/** An inline bot's answer applied to the suggestion list (kind 2): pages, filtering, the bot cache, stale queries. */
@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {
    /**
     * An instance field, so each test starts with an empty log.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    private InlineBotFragment fragment() {
        // "cats" is the fragment's current query, and answers carrying any other query are ignored
        // as stale.
        InlineBotFragment fragment = new InlineBotFragment(0, 5);
        fragment.currentQuery = "cats";
        fragment.callback = new BotInlineCallback() {
            @Override
            public void onSearchProgress(boolean searching) {
                events.add("progress " + searching);
            }

            @Override
            public void onResultsAvailable(boolean available) {
                events.add("available " + available);
            }
        };
        fragment.observer = new InlineBotFragment.ResultsObserver() {
            @Override
            public void onChanged(int position) {
                events.add("changed " + position);
            }

            @Override
            public void onInserted(int start, int count) {
                events.add("inserted " + start + " " + count);
            }

            @Override
            public void onReset() {
                events.add("reset");
            }
        };
        return fragment;
    }

    private static TLRPC.BotInlineResult result(String type, boolean withDocument, boolean auto) {
        TLRPC.BotInlineResult result = new TLRPC.BotInlineResult();
        result.type = type;
        if (withDocument) {
            result.document = new TLRPC.TL_document();
        }
        // auto chooses the media-auto send message; together with type and document it decides
        // which results the task keeps.
        result.send_message = auto ? new TLRPC.TL_botInlineMessageMediaAuto() : new TLRPC.BotInlineMessage();
        return result;
    }

    private static TLRPC.TL_messages_botResults page(String nextOffset, TLRPC.BotInlineResult... results) {
        TLRPC.TL_messages_botResults page = new TLRPC.TL_messages_botResults();
        // query_id 77 is copied onto each kept result, which the first test reads back from the
        // second one.
        page.query_id = 77;
        page.next_offset = nextOffset;
        page.cache_time = 300;
        for (TLRPC.BotInlineResult r : results) {
            page.results.add(r);
        }
        return page;
    }

    @Test
    public void pagesAreFilteredCachedAndAppended() {
        InlineBotFragment fragment = fragment();
        MessagesStorage storage = MessagesStorage.getInstance(0);
        TLRPC.User bot = new TLRPC.User();
        bot.id = 9;
        // Set so the test can see the task clear it once the answer is applied.
        fragment.pendingTask = () -> { };
        TLRPC.TL_messages_botResults first = page("10", result("photo", true, true), result("article", false, true), result("game", false, true));
        first.switch_pm = new TLRPC.TL_inlineBotSwitchPM();
        // Arguments: query "cats", false for an answer not taken from the cache (so it is stored
        // under "k1"), the page, the bot, offset "", storage and cache key.
        new DeferredTask(fragment, "cats", false, first, bot, "", storage, "k1").run();

        // Three results went in and the filter kept two.
        assertEquals(2, fragment.inlineResults.size());
        assertEquals(77, fragment.inlineResults.get(1).query_id);
        assertEquals("10", fragment.nextOffset);
        assertNull(fragment.pendingTask);
        assertSame(first, storage.getBotCache("k1"));
        // The first page replaces the whole list, so the observer sees one reset and no inserts.
        assertEquals(List.of("progress false", "available true", "reset"), events);

        // a second page appends; rows count one for the switch button
        events.clear();
        new DeferredTask(fragment, "cats", false, page("20", result("photo", true, false)), bot, "10", storage, "k2").run();
        assertEquals(3, fragment.inlineResults.size());
        // With the switch row at 0, the two earlier results sit at rows 1 and 2, so row 2 is
        // reported changed and the new result is inserted at row 3.
        assertEquals(List.of("progress false", "available true", "changed 2", "inserted 3 1"), events);

        // an empty page ends paging; a cached answer is not stored again
        new DeferredTask(fragment, "cats", true, page("30"), bot, "20", storage, "k3").run();
        // The page carried next offset "30" but no results, so paging ends with an empty offset;
        // being marked cached (true) it is not written under "k3".
        assertEquals("", fragment.nextOffset);
        assertNull(storage.getBotCache("k3"));

        // an answer to an older query changes nothing
        events.clear();
        // "dog" differs from the current query "cats", so the list keeps its 3 results and no
        // event fires.
        new DeferredTask(fragment, "dog", false, page("", result("photo", true, false)), bot, "", storage, "k4").run();
        assertEquals(3, fragment.inlineResults.size());
        assertTrue(events.isEmpty());
    }

    @Test
    public void resultsReachTheListWithoutACallback() {
        InlineBotFragment fragment = fragment();
        // Without a callback the progress and availability notices are skipped, and only the
        // observer's reset is logged.
        fragment.callback = null;
        TLRPC.User bot = new TLRPC.User();
        bot.id = 9;
        new DeferredTask(fragment, "cats", false, page("", result("photo", true, false)), bot, "", MessagesStorage.getInstance(0), "k5").run();
        assertEquals(1, fragment.inlineResults.size());
        assertEquals(List.of("reset"), events);
    }

    @Test
    public void anEmptyCacheLookupAsksTheBot() throws Exception {
        List<TLRPC.TL_messages_getInlineBotResults> asked = new ArrayList<>();
        // The handler records each request and answers with a one-result page, so the test can
        // count how often the bot was asked.
        MessagingServer.handle(TLRPC.TL_messages_getInlineBotResults.class, (account, req) -> {
            asked.add(req);
            return page("", result("photo", true, false));
        });
        InlineBotFragment fragment = fragment();
        TLRPC.User bot = new TLRPC.User();
        bot.id = 9;
        fragment.searchBotResults(true, bot, "cats", "");
        // The answer arrives off the main thread and is posted back, so the loop idles the main
        // looper in 10 ms steps, up to about 2 s, until results appear.
        for (int i = 0; i < 200 && fragment.inlineResults == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, asked.size());
        assertEquals("cats", asked.get(0).query);
        assertNotNull(fragment.inlineResults);
        assertEquals(1, fragment.inlineResults.size());
        // After the cache lookup found nothing and the bot was asked, the answer is stored under
        // the fragment's key for this bot, query and offset.
        assertNotNull(MessagesStorage.getInstance(0).getBotCache(fragment.cacheKey(bot, "cats", "")));
    }

    @Test
    public void aConnectRowTakesTheSessionsLatestCopyAndShowsItsState() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        WalletState state = WalletState.getInstance(0);
        TL_wallet.tonConnectSession held = new TL_wallet.tonConnectSession();
        held.id = 5;
        TL_wallet.tonConnectSession latest = new TL_wallet.tonConnectSession();
        latest.id = 5;
        latest.manifest = new TL_wallet.tonConnectManifest();
        latest.manifest.name = "Shop";
        // date_active is now in seconds, which the row shows as "Active".
        latest.date_active = (int) (System.currentTimeMillis() / 1000L);
        // Only latest is in the account's session list, and it shares id 5 with held, so the task
        // swaps the holder's copy for it.
        state.connection.sessions.add(latest);
        SessionHolder holder = new SessionHolder();
        holder.session = held;
        ConnectButton button = new ConnectButton(context, null, true);
        TextView title = new TextView(context);
        TextView status = new TextView(context);
        new DeferredTask(false, button, state, held, holder, title, new AvatarImageView(context), status).run();
        assertSame(latest, holder.session);
        assertTrue(button.isEnabled());
        assertEquals("Shop", title.getText().toString());
        assertEquals("Active", status.getText().toString());

        // A manifest error wins over the rest; a running action keeps the button off.
        latest.manifest_error = "timeout";
        new DeferredTask(false, button, state, held, holder, title, new AvatarImageView(context), status).run();
        assertFalse(button.isEnabled());
        assertEquals("Could not load the app's details: timeout", status.getText().toString());
        // WalletState is per account and shared, so the session is removed to keep it out of later
        // tests.
        state.connection.sessions.remove(latest);
    }

    @Test
    public void aVideoStartRecordsTheCameraIntoTheFileOrEndsAtOnceOnFailure() {
        CameraController controller = new CameraController();
        CameraSession session = new CameraSession(new CameraInfo(0, 1));
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "v.mp4");
        List<Long> finished = new ArrayList<>();
        CameraController.VideoTakeCallback callback = (thumb, duration) -> finished.add(duration);
        boolean[] started = new boolean[1];
        new DeferredTask(controller, android.hardware.Camera.open(), session, true, file, session.cameraInfo, callback, () -> started[0] = true).run();
        // The start is reported through the main looper, so it is idled before started is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started[0]);
        assertSame(file, controller.recordedFile);
        assertSame(callback, controller.onVideoTakeCallback);
        assertEquals(file.getAbsolutePath(), Shadows.shadowOf(controller.recorder).getOutputPath());

        // With a null camera the start fails, and the callback is called at once with duration 0.
        new DeferredTask(new CameraController(), null, session, true, file, session.cameraInfo, callback, null).run();
        assertEquals(List.of(0L), finished);
    }
}
