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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.telegram.messenger.SendResult;
import org.telegram.ui.ItemListActivity;
import org.telegram.ui.ItemListEntry;
import org.telegram.ui.Wallet.WalletKeyStore;
import org.telegram.ui.Wallet.WalletSession;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeferredActionTaskTest {
    private Context context;
    private WalletKeyStore store;
    private final String[] result = {"unset"};

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        store = new WalletKeyStore(context);
        store.ensureAccount(7);
        SendResult state = store.loadState();
        WalletSession plain = new WalletSession();
        plain.data = "seed words".getBytes();
        state.entries.put("main", store.reencryptEntry(state, "main", plain, new ArrayList(), 7));
        store.saveEntries(state, new LinkedHashMap<>());
        store.saveState(state);
    }

    private void switchAuth(boolean useAuth) {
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
        assertFalse(before.equals(state.entries.get("main")));
        assertArrayEquals("seed words".getBytes(), store.openEntry(state, "main", 7).data);
    }

    @Test
    public void authUnavailableKeepsStoredKeys() throws Exception {
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(false);
        switchAuth(true);
        assertEquals("AUTH_UNAVAILABLE", result[0]);
        SendResult state = store.loadState();
        assertFalse(state.useAuth);
        assertArrayEquals("seed words".getBytes(), store.openEntry(state, "main", 7).data);
    }

    @Test
    public void damagedEntryIsReportedAsBrokenStorage() {
        SendResult state = store.loadState();
        state.entries.put("main", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        store.saveEntries(state, new LinkedHashMap<>());
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        switchAuth(true);
        assertEquals("STORAGE_BROKEN", result[0]);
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
}
