/*
 * Checks that pin numbers held in a PinStore's preferences override the pin state that comes from
 * the server, and that cloud sync state is seeded from folder state on its first load and read
 * back from preferences after that. The first test seeds a preference, runs applyPinState over a
 * mix of pinned, unpinned and folder dialogs, and then checks both the dialogs and what was
 * written. The second drives loadCloudState, saveCloudState and saveFolderState in that order
 * against one store, so each step sees what the step before it left in preferences.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.tgnet.TLRPC;

/** Local pin storage. */
@RunWith(RobolectricTestRunner.class)
public class PinStoreTest {

    /**
     * Sets the three pin fields in place and returns the same object, so a subclass such as
     * TL_dialogFolder keeps its type when passed in.
     */
    private static TLRPC.Dialog dialog(TLRPC.Dialog d, long id, boolean pinned, int pinnedNum) {
        d.id = id;
        d.pinned = pinned;
        d.pinnedNum = pinnedNum;
        return d;
    }

    @Test
    public void storedPinsWinOverTheServer() {
        PinStore store = new PinStore(0);
        // commit writes synchronously, so dialog 2's stored number 7 is in place before
        // applyPinState reads it and replaces the server's 3.
        store.prefs.edit().putInt("p_2", 7).commit();
        TLRPC.Dialog a = dialog(new TLRPC.Dialog(), 1, true, 0);
        TLRPC.Dialog b = dialog(new TLRPC.Dialog(), 2, true, 3);
        TLRPC.Dialog c = dialog(new TLRPC.Dialog(), 3, false, 0);
        TLRPC.Dialog folder = dialog(new TLRPC.TL_dialogFolder(), 4, true, 9);
        store.applyPinState(new ArrayList<>(List.of(a, b, c, folder)));

        assertEquals(1, a.pinnedNum); // a server pin of 0 is stored as 1
        assertEquals(7, b.pinnedNum);
        // A dialog the server reports as unpinned stays unpinned.
        assertFalse(c.pinned);
        // The folder keeps its server number 9, and no p_4 key is written for it.
        assertEquals(9, folder.pinnedNum);
        assertFalse(store.prefs.contains("p_4"));

        // a later server pin does not replace the stored one
        TLRPC.Dialog again = dialog(new TLRPC.Dialog(), 1, true, 5);
        store.applyPinState(new ArrayList<>(List.of(again)));
        // The first call stored dialog 1's pin as 1, so the server's 5 for the same id is replaced
        // by that stored value.
        assertEquals(1, again.pinnedNum);
    }

    @Test
    public void cloudStateIsSeededOnceThenReadBack() {
        PinStore store = new PinStore(1);
        CloudSyncState state = new CloudSyncState();
        state.peerKey = 5;
        state.folderState.put(10, 1);
        state.folderState.put(20, 2);
        // On this first load there is no init flag yet, so the two folder entries are copied into
        // cloudState and cloud_5_init is set.
        store.loadCloudState(state);
        assertEquals(2, state.cloudState.size());
        assertTrue(store.prefs.getBoolean("cloud_5_init", false));

        LongSparseIntArray synced = new LongSparseIntArray();
        synced.put(30, 4);
        store.saveCloudState(5, synced);
        // A non-int value is written under the same cloud_5_ prefix after the save, and the reload
        // below still yields exactly one entry.
        store.prefs.edit().putString("cloud_5_x", "junk").commit();

        CloudSyncState reloaded = new CloudSyncState();
        reloaded.peerKey = 5;
        // With the init flag now set, the state is read from preferences, and only the saved entry
        // 30 to 4 comes back.
        store.loadCloudState(reloaded);
        assertEquals(1, reloaded.cloudState.size());
        assertEquals(30, reloaded.cloudState.keyAt(0));
        assertEquals(4, reloaded.cloudState.valueAt(0));

        reloaded.folderState.put(40, 1);
        store.saveFolderState(reloaded);
        // saveFolderState writes each entry under f_<peerKey>_<key>, so peer 5 and key 40 give
        // f_5_40 with value 1.
        assertEquals(1, store.prefs.getInt("f_5_40", 0));
    }
}
