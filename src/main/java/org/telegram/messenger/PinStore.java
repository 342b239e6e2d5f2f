/*
 * Keeps per-account pin order and two per-folder id-to-int maps in a private SharedPreferences
 * file. applyPinState records server pin numbers only for dialogs with no stored value, then
 * rewrites each dialog's pin state from storage. loadCloudState fills a CloudSyncState's
 * cloudState once, seeding it from folderState on first use. saveFolderState calls it first, so
 * that seeding sees the folder state before the folder keys are replaced.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

import format.Strings;
import keys.KeyBuilder;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.tgnet.TLRPC;
import helpers.FileNames;

public final class PinStore {
    public final SharedPreferences prefs;

    public PinStore(int account) {
        prefs = ApplicationLoader.applicationContext.getSharedPreferences("linkme_pins_" + account, Context.MODE_PRIVATE);
    }

    public final void applyPinState(ArrayList<TLRPC.Dialog> dialogs) {
        SharedPreferences.Editor edit = null;
        for (TLRPC.Dialog dialog : dialogs) {
            if (dialog instanceof TLRPC.TL_dialogFolder || !dialog.pinned) {
                continue;
            }
            if (!prefs.contains("p_" + dialog.id)) {
                if (edit == null) {
                    edit = prefs.edit();
                }
                // Stored as at least 1, because a stored 0 would read back below as unpinned.
                edit.putInt("p_" + dialog.id, Math.max(1, dialog.pinnedNum));
            }
        }
        if (edit != null) {
            edit.apply();
        }
        for (TLRPC.Dialog dialog : dialogs) {
            if (!(dialog instanceof TLRPC.TL_dialogFolder)) {
                // Storage wins over the list: a dialog stored earlier stays pinned even if the
                // list marks it unpinned, and one never stored reads 0 and is unpinned.
                dialog.pinnedNum = prefs.getInt("p_" + dialog.id, 0);
                dialog.pinned = dialog.pinnedNum != 0;
            }
        }
    }

    public final void loadCloudState(CloudSyncState state) {
        if (state.cloudState != null) {
            return;
        }
        String key = FileNames.joinWith(state.peerKey, "_", new StringBuilder("cloud_"));
        // The init flag tells a map never saved from one saved as empty, so an empty saved map is
        // not reseeded.
        if (!prefs.getBoolean(key + "init", false)) {
            state.cloudState = state.folderState.clone();
            SharedPreferences.Editor edit = prefs.edit().putBoolean(key + "init", true);
            for (int i = 0; i < state.cloudState.size(); i++) {
                edit.putInt(KeyBuilder.startKey(key).append(state.cloudState.keyAt(i)).toString(), state.cloudState.valueAt(i));
            }
            edit.apply();
            return;
        }
        state.cloudState = new LongSparseIntArray();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(key) && !entry.getKey().equals(key + "init")) {
                try {
                    // Keys with a non-numeric suffix or a non-Integer value throw and are skipped.
                    long id = Long.parseLong(entry.getKey().substring(key.length()));
                    state.cloudState.put(id, (Integer) entry.getValue());
                } catch (RuntimeException ignore) {
                }
            }
        }
    }

    public final void saveCloudState(int folderId, LongSparseIntArray state) {
        String key = Strings.scopedName(folderId, "cloud_", "_");
        SharedPreferences.Editor edit = prefs.edit();
        // Old keys with the prefix are removed first so ids missing from the new state do not
        // linger; all changes go out in one apply.
        for (String existing : prefs.getAll().keySet()) {
            if (existing.startsWith(key)) {
                edit.remove(existing);
            }
        }
        edit.putBoolean(key + "init", true);
        for (int i = 0; i < state.size(); i++) {
            edit.putInt(KeyBuilder.startKey(key).append(state.keyAt(i)).toString(), state.valueAt(i));
        }
        edit.apply();
    }

    public final void saveFolderState(CloudSyncState state) {
        // The cloud state is loaded first, so on first use it is seeded from the folder state as
        // it stood before this save.
        loadCloudState(state);
        String key = FileNames.joinWith(state.peerKey, "_", new StringBuilder("f_"));
        SharedPreferences.Editor edit = prefs.edit();
        for (String existing : prefs.getAll().keySet()) {
            if (existing.startsWith(key)) {
                edit.remove(existing);
            }
        }
        edit.putBoolean(key + "init", true);
        for (int i = 0; i < state.folderState.size(); i++) {
            edit.putInt(KeyBuilder.startKey(key).append(state.folderState.keyAt(i)).toString(), state.folderState.valueAt(i));
        }
        edit.apply();
    }
}
