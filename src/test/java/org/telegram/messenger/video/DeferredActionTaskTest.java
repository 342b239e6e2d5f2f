/*
 * Runs DeferredActionTask through several constructors: switching a WalletKeyStore between auth
 * modes, toggling an ItemListEntry, starting a player at a position, and loading chats for
 * dialogs. setUp gives account 7 one entry, "main", that seals the bytes of "seed words", so each
 * auth test can check the entry still opens to them afterwards. The keyguard shadow's
 * device-secure flag decides whether auth mode can be turned on. Server handlers are cleared after
 * each test.
 */
package org.telegram.messenger.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.telegram.messenger.DialogStorage;
import org.telegram.messenger.SendResult;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.ItemListActivity;
import org.telegram.ui.ItemListEntry;
import org.telegram.ui.Wallet.WalletKeyStore;
import org.telegram.ui.Wallet.WalletSession;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeferredActionTaskTest {
    private Context context;
    private WalletKeyStore store;
    /**
     * Holds the code the listener reports; success reports null, so a null in place of "unset"
     * proves the listener ran.
     */
    private final String[] result = {"unset"};

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        store = new WalletKeyStore(context);
        store.ensureAccount(7);
        SendResult state = store.loadState();
        WalletSession plain = new WalletSession();
        plain.data = "seed words".getBytes();
        // The plain entry is sealed for account 7 and saved through both saveEntries and saveState
        // before any test reads it.
        state.entries.put("main", store.reencryptEntry(state, "main", plain, new ArrayList(), 7));
        store.saveEntries(state, new LinkedHashMap<>());
        store.saveState(state);
    }

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /** The chat ids the server is asked to load, in the order asked. */
    private static LinkedBlockingQueue<Long> askedChats() {
        LinkedBlockingQueue<Long> asked = new LinkedBlockingQueue<>();
        MessagingServer.handle(TLRPC.TL_messages_getChats.class, (account, req) -> {
            // Each requested chat id is queued in the order asked, and the answer is null.
            asked.addAll(req.id);
            return null;
        });
        return asked;
    }

    private void switchAuth(boolean useAuth) {
        // Kind 4 is the auth switch; the main looper is idled afterwards so a result posted there
        // reaches the listener before the asserts.
        new DeferredActionTask(store, 7L, useAuth, (org.telegram.ui.Wallet.KeyStoreListener) e -> result[0] = e, 4).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void authModeSwitchReSealsEveryEntry() throws Exception {
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        String before = store.loadState().entries.get("main");
        switchAuth(true);
        assertNull(result[0]);
        SendResult state = store.loadState();
        assertTrue(state.useAuth);
        // The sealed text changes even though the plain bytes stay the same, so the entry was
        // sealed again.
        assertFalse(before.equals(state.entries.get("main")));
        assertArrayEquals("seed words".getBytes(), store.openEntry(state, "main", 7).data);
    }

    /** Another account turns current once the switch has read its state: the entries still open and are sealed anew. */
    @Test
    public void authModeSwitchKeepsEntriesWhenAnotherAccountTurnsCurrent() throws Exception {
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        // The override makes account 8 current just after the switch reads its state.
        WalletKeyStore shared = new WalletKeyStore(context) {
            @Override
            public SendResult loadState() {
                SendResult state = super.loadState();
                ensureAccount(8);
                return state;
            }
        };
        new DeferredActionTask(shared, 7L, true, (org.telegram.ui.Wallet.KeyStoreListener) e -> result[0] = e, 4).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result[0]);
        // Account 7 is made current again before opening, since the entry was sealed for it.
        store.ensureAccount(7);
        assertArrayEquals("seed words".getBytes(), store.openEntry(store.loadState(), "main", 7).data);
    }

    @Test
    public void authUnavailableKeepsStoredKeys() throws Exception {
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(false);
        switchAuth(true);
        // Without a secure lock screen the switch reports AUTH_UNAVAILABLE, leaves useAuth false
        // and keeps the old entry readable.
        assertEquals("AUTH_UNAVAILABLE", result[0]);
        SendResult state = store.loadState();
        assertFalse(state.useAuth);
        assertArrayEquals("seed words".getBytes(), store.openEntry(state, "main", 7).data);
    }

    @Test
    public void damagedEntryIsReportedAsBrokenStorage() {
        SendResult state = store.loadState();
        // The entry is replaced by a fixed string that does not open as a sealed entry.
        state.entries.put("main", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        store.saveEntries(state, new LinkedHashMap<>());
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        switchAuth(true);
        assertEquals("STORAGE_BROKEN", result[0]);
        // The failure is reported as STORAGE_BROKEN and auth mode stays off.
        assertFalse(store.loadState().useAuth);
    }

    @Test
    public void itemToggleSetsTheEntry() {
        ItemListActivity activity = new ItemListActivity();
        ItemListEntry entry = new ItemListEntry();
        new DeferredActionTask(activity, true, 5L, entry).run();
        assertTrue(entry.enabled);
        assertEquals(Boolean.TRUE, activity.toggled.get(5L));
    }

    @Test
    public void playerStartAtPreparesThereThenPlaysAndReports() {
        VideoPlayerHolderBase holder = new VideoPlayerHolderBase();
        boolean[] ready = {false};
        // The Runnable cast picks the player constructor; 2500 is the start position in
        // milliseconds.
        new DeferredActionTask(holder, 2500L, true, (Runnable) () -> ready[0] = true, 0).run();
        assertEquals(2500L, holder.videoPlayer.getCurrentPosition());
        assertTrue(holder.playing);
        assertTrue(ready[0]);
    }

    @Test
    public void dialogLoadSkipsAFinishedFragment() throws Exception {
        LinkedBlockingQueue<Long> asked = askedChats();
        // Dialog -41 stands for chat 41, the positive id the server would be asked for.
        ChatActivityView finished = ChatActivityView.forUser(-41);
        finished.isFinished = true;
        new DeferredActionTask(finished, new DialogStorage(0), -41L, true).run();
        new DeferredActionTask(ChatActivityView.forUser(-42), new DialogStorage(0), -42L, true).run();
        // The server answers in order: had the finished one asked, 41 would come first.
        assertEquals(Long.valueOf(42), asked.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void profileDialogUpdateReloadsTheChat() throws Exception {
        LinkedBlockingQueue<Long> asked = askedChats();
        // Dialog -43 makes the server be asked for chat 43.
        new DeferredActionTask(ProfileActivity.of(-43), -43L, new ArrayList(), true).run();
        assertEquals(Long.valueOf(43), asked.poll(5, TimeUnit.SECONDS));
    }
}
