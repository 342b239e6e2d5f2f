/*
 * Bundles one deferred action into a Runnable. The int id picks which of five actions run
 * performs, and two object fields, a long and a boolean carry that action's arguments. Id 0
 * forwards to a static helper on the video player holder, and id 1 forwards to one on the item
 * list screen. Id 2 loads a dialog unless its fragment has finished, and id 3 pushes a dialog
 * update through the profile screen's messages controller. Any other id re-keys a wallet key store
 * and reports the outcome on the UI thread. The generic constructor takes the id last, and the
 * typed constructors fix it at 1, 2 or 3.
 */
package org.telegram.messenger.video;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.SendResult;
import org.telegram.messenger.DialogStorage;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.Wallet.WalletSession;
import org.telegram.ui.Wallet.KeyStoreListener;
import org.telegram.ui.Wallet.WalletException;
import org.telegram.ui.Wallet.WalletKeyStore;
import org.telegram.ui.ItemListEntry;
import org.telegram.ui.ItemListActivity;
import tasks.ResultTask;

public final /* synthetic */ class DeferredActionTask implements Runnable {
    public final /* synthetic */ int id;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ long f$0;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ Object f$2;

    /**
     * Argument order differs from field order: the first object becomes the target, the long and
     * the boolean fill the primitive fields, the second object becomes the payload, and the
     * trailing int selects the action.
     */
    public /* synthetic */ DeferredActionTask(Object obj, long j, boolean z, Object obj2, int i) {
        this.id = i;
        this.f$1 = obj;
        this.f$0 = j;
        this.f$3 = z;
        this.f$2 = obj2;
    }

    @Override
    public final void run() {
        int i = this.id;
        if (i == 0) {
            VideoPlayerHolderBase.runStartAt((VideoPlayerHolderBase) this.f$1, this.f$0, this.f$3, (Runnable) this.f$2);
        } else if (i == 1) {
            ItemListActivity.onItemToggled((ItemListActivity) this.f$1, this.f$3, this.f$0, (ItemListEntry) this.f$2);
        } else if (i == 2) {
            BaseFragment fragment = (BaseFragment) this.f$1;
            DialogStorage storage = (DialogStorage) this.f$2;
            // When the fragment is marked finished the load is skipped entirely; otherwise the
            // dialog id and the boolean go straight to loadDialog.
            if (!fragment.isFinished) {
                storage.loadDialog(this.f$0, this.f$3);
            }
        } else if (i == 3) {
            BaseFragment fragment = (ProfileActivity) this.f$1;
            RectF rect = ProfileActivity.U6;
            // The last argument passed to updateDialog is always null on this path.
            fragment.getMessagesController().getDialogUpdater().updateDialog(this.f$0, (ArrayList) this.f$2, this.f$3, null);
        } else {
            // This branch runs on whatever thread executes the task; only the final result
            // callback is moved to the UI thread.
            WalletKeyStore store = (WalletKeyStore) this.f$1;
            long accountId = this.f$0;
            boolean useAuth = this.f$3;
            KeyStoreListener listener = (KeyStoreListener) this.f$2;
            // Filled by reencryptEntry; whatever it ends up holding is handed to deleteFiles on
            // both the normal exit and the Throwable exit.
            ArrayList list = new ArrayList<>();
            // Insertion order of the stored keys is kept, so entries are re-encrypted and saved in
            // the order they were read.
            LinkedHashMap<String, WalletSession> sessions = new LinkedHashMap<>();
            // Stays null on success, and also when nothing needed rewriting; the listener receives
            // it either way.
            String error = null;
            try {
                try {
                    SendResult state;
                    // Only account setup and the state load hold the shared lock; opening and
                    // re-encrypting entries below happen outside it.
                    synchronized (WalletKeyStore.LOCK) {
                        store.ensureAccount(accountId);
                        state = store.loadState();
                    }
                    // Stored entries are rewritten when the auth mode changes or nothing is stored yet
                    if (state.useAuth != useAuth || state.entries.isEmpty()) {
                        // Example: switching to auth on a device without it throws
                        // WalletException("AUTH_UNAVAILABLE"), which the catch below turns into
                        // that error code before any key is cleared.
                        if (useAuth && !WalletKeyStore.isAuthAvailable(store.context)) {
                            throw new WalletException("AUTH_UNAVAILABLE");
                        }
                        if (!state.entries.isEmpty()) {
                            // Every entry is opened into sessions before the key and state.entries
                            // are cleared, because re-encryption reads from those sessions.
                            for (String key : state.entries.keySet()) {
                                sessions.put(key, store.openEntry(state, key, accountId));
                            }
                            store.clearKeys(accountId, false);
                        }
                        state.useAuth = useAuth;
                        // Cleared even when already empty and refilled only from the opened
                        // sessions, so a first run with no stored entries saves an empty map.
                        state.entries.clear();
                        for (Map.Entry<String, WalletSession> entry : sessions.entrySet()) {
                            state.entries.put(entry.getKey(), store.reencryptEntry(state, entry.getKey(), entry.getValue(), list, accountId));
                        }
                        state.modified = false;
                        // The lock is taken again, and the account ensured again, before the
                        // sessions and the state are written.
                        synchronized (WalletKeyStore.LOCK) {
                            store.ensureAccount(accountId);
                            store.saveEntries(state, sessions);
                            store.saveState(state);
                        }
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                    // A WalletException keeps its message as the error code; any other Exception
                    // reports STORAGE_BROKEN.
                    error = e instanceof WalletException ? e.getMessage() : "STORAGE_BROKEN";
                }
            } catch (Throwable t) {
                // Only non-Exception throwables reach here, because the inner catch takes every
                // Exception; cleanup still runs before the rethrow.
                for (WalletSession session : sessions.values()) {
                    session.close();
                }
                store.deleteFiles(list);
                throw t;
            }
            // Normal exit, including after a caught exception: the sessions opened so far are
            // closed and the collected files deleted before the result is posted.
            for (WalletSession session : sessions.values()) {
                session.close();
            }
            store.deleteFiles(list);
            // The result task with id 24 carries the store, the listener, the account and the
            // error code to the UI thread.
            AndroidUtilities.runOnUIThread(new ResultTask(store, listener, accountId, error, 24));
        }
    }

    /**
     * Fixes the id at 2, the guarded dialog load.
     */
    public DeferredActionTask(BaseFragment fragment, DialogStorage storage, long dialogId, boolean force) {
        this.id = 2;
        this.f$1 = fragment;
        this.f$2 = storage;
        this.f$0 = dialogId;
        this.f$3 = force;
    }

    /**
     * Fixes the id at 1; the item list helper receives the boolean before the item id.
     */
    public DeferredActionTask(ItemListActivity activity, boolean enabled, long itemId, ItemListEntry entry) {
        this.id = 1;
        this.f$1 = activity;
        this.f$3 = enabled;
        this.f$0 = itemId;
        this.f$2 = entry;
    }

    /**
     * Fixes the id at 3; the list becomes the payload handed to updateDialog.
     */
    public DeferredActionTask(ProfileActivity profileActivity, long dialogId, ArrayList items, boolean flag) {
        this.id = 3;
        this.f$1 = profileActivity;
        this.f$0 = dialogId;
        this.f$2 = items;
        this.f$3 = flag;
    }
}
