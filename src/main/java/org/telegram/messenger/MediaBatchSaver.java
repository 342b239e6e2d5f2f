/*
 * Saves a batch of messages' media through LinkmeBatchSaveService and LinkmeSaveTasks while
 * listening to file-load notifications for one account. The constructor copies each message with
 * its cached, media and attach state and registers four observers. startSave starts the service
 * task, whose progress and completion callbacks update savedCount and call the listener.
 * registerPending ties latches to file keys, which a load or an unflagged failure later counts
 * down. finish runs on the cancel notification: it cancels open media tasks and releases every
 * waiter latch.
 */
package org.telegram.messenger;

import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

import app.multiplex.InferenceCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class MediaBatchSaver implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Value returned by LinkmeBatchSaveService.startTask; startSave treats 0 as a batch that ended
     * at once.
     */
    public int saveStatus;
    public volatile int savedCount;
    public volatile boolean finished;
    public volatile boolean completed;
    public int pendingRequests;
    /**
     * Pending message per file key. An entry is removed when that key loads or fails without the
     * flag.
     */
    public final HashMap messagesByKey = new HashMap();
    /**
     * A key may hold several latches, one per registerPending call, and all of them are counted
     * down together.
     */
    public final HashMap latchesByKey = new HashMap();
    public final ArrayList queue = new ArrayList();
    /**
     * Keys whose load failed with the flag 1. A later load or an unflagged failure for the key
     * removes it.
     */
    public final ConcurrentHashMap.KeySetView readyKeys = ConcurrentHashMap.newKeySet();
    /**
     * SaveWaiter entries, each holding a latch, a key set and a listener. finish drains their
     * latches, and flagged failures notify their listeners.
     */
    public final ConcurrentHashMap.KeySetView waiters = ConcurrentHashMap.newKeySet();
    public final AtomicInteger activeCount = new AtomicInteger();
    public final Uri uri;
    public final boolean shouldSync;
    /**
     * Client user id captured at construction. finish cancels tasks only while the account still
     * has that user.
     */
    public final long ownerId;
    public final AccountContext account;
    public final ArrayList messages;
    public final SaveListener listener;

    public MediaBatchSaver(AccountContext accountContext, ArrayList arrayList, SaveListener callback, Uri uri, boolean sync) {
        this.uri = uri;
        this.shouldSync = sync;
        AccountRegistry registry = AccountRegistry.getInstance(accountContext.currentAccount);
        this.ownerId = registry.getClientUserId();
        this.account = accountContext;
        this.messages = new ArrayList();
        for (int i = 0, size = arrayList.size(); i < size; i++) {
            MessageObject message = (MessageObject) arrayList.get(i);
            // A fresh MessageObject is built from each message's owner, with three state fields
            // copied over, so the batch works on its own objects.
            MessageObject object = new MessageObject(accountContext.currentAccount, message.messageOwner, false, false);
            object.cachedState = message.cachedState;
            object.mediaState = message.mediaState;
            object.attachState = message.attachState;
            this.messages.add(object);
        }

        this.listener = callback;
        NotificationCenter.getInstance(this.account.currentAccount).addObserver(this, NotificationCenter.fileLoaded);
        NotificationCenter center = NotificationCenter.getInstance(this.account.currentAccount);
        int event = NotificationCenter.fileLoadProgressChanged;
        center.addObserver(this, event);
        center = NotificationCenter.getInstance(this.account.currentAccount);
        event = NotificationCenter.fileLoadFailed;
        center.addObserver(this, event);
        NotificationCenter.getInstance(this.account.currentAccount).addObserver(this, NotificationCenter.batchSaveCancelled);
    }

    public static void registerPending(MediaBatchSaver batch, String id, MessageObject object, CountDownLatch latch) {
        batch.messagesByKey.put(id, object);
        // computeIfAbsent creates the latch list on the first use of a key, so a second call for
        // the same key appends to it, while the stored message for the key is replaced.
        ArrayList list = (ArrayList) batch.latchesByKey.computeIfAbsent(id, key -> new ArrayList());
        list.add(latch);
    }

    public final void finish() {
        this.finished = true;
        int guid = this.account.currentAccount;
        AccountRegistry registry = AccountRegistry.getInstance(guid);
        // If the account's client user changed since construction, task cancellation is skipped,
        // but latches are still released and observers removed.
        if (registry.getClientUserId() == this.ownerId) {
            for (int i = 0, size = this.messages.size(); i < size; i++) {
                MessageObject message = (MessageObject) this.messages.get(i);
                // Each open is closed in the same iteration whether or not a task was found. Tasks
                // whose transfer state is 6 are left running.
                PeerState peerState = LinkmeSaveTasks.open(guid);
                MediaEntry mediaTask = LinkmeSaveTasks.find(guid, message);
                if (mediaTask != null) {
                    if (mediaTask.transfer.getState() != 6) {
                        LinkmeSaveTasks.cancel(peerState, mediaTask);
                    }
                }

                LinkmeSaveTasks.close(peerState);
            }
        }

        // release every latch that is still being waited on
        Iterator iterator = this.waiters.iterator();

        SaveWaiter waiter;
        while (iterator.hasNext()) {
            waiter = (SaveWaiter) iterator.next();
            CountDownLatch latch = waiter.latch;
            if (latch != null) {
                // Latches are counted down to zero, so every thread awaiting one is released
                // whatever count remained.
                while (latch.getCount() > 0L) {
                    latch.countDown();
                }
            }
        }

        removeObservers();
    }

    private void removeObservers() {
        NotificationCenter center = NotificationCenter.getInstance(this.account.currentAccount);
        center.removeObserver(this, NotificationCenter.fileLoaded);
        center.removeObserver(this, NotificationCenter.fileLoadProgressChanged);
        center.removeObserver(this, NotificationCenter.fileLoadFailed);
        center.removeObserver(this, NotificationCenter.batchSaveCancelled);
    }

    public final void reportProgress() {
        int progress = this.saveStatus;
        int count = this.savedCount;
        LinkedHashMap progressMap = LinkmeBatchSaveService.tasks;
        ProgressTask progressTask = new ProgressTask(progress, count, 2);
        AndroidUtilities.runOnUIThread(progressTask);
    }

    public final void startSave() {
        // The first callback receives the saved count and pushes a progress update. The second
        // removes the observers and reports to the listener, passing true only when its value is
        // 3.
        this.saveStatus = LinkmeBatchSaveService.startTask(this.account.currentAccount,
                this.messages.size(), msg -> {
                    this.savedCount = msg;
                    reportProgress();
                }, msg -> {
                    removeObservers();
                    this.listener.onSaveComplete(msg == 3, this.savedCount);
                });
        LinkmeSaveTasks.save(this);
        // A zero status ends the batch here. With shouldSync, each message's nonzero pending
        // transfer id is finalized; then the batch is marked finished and completed, and the
        // listener gets false with the current count on the UI thread.
        if (this.saveStatus == 0) {
            this.finished = true;
            if (this.shouldSync) {
                for (int i = 0, size = this.messages.size(); i < size; i++) {
                    MessageObject message = (MessageObject) this.messages.get(i);
                    int guid = this.account.currentAccount;
                    PeerState peerState = LinkmeSaveTasks.open(guid);
                    MediaEntry mediaTask = LinkmeSaveTasks.find(guid, message);
                    if (mediaTask != null) {
                        long count = mediaTask.transfer.getPendingId();
                        if (count != 0L) {
                            mediaTask.transfer.finalizePending(count, false);
                        }
                    }

                    LinkmeSaveTasks.close(peerState);
                }
            }

            this.completed = true;
            removeObservers();
            AndroidUtilities.runOnUIThread(() -> this.listener.onSaveComplete(false, this.savedCount));
        }
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.batchSaveCancelled) {
            this.finish();
        } else {
            int event1 = NotificationCenter.fileLoaded;
            if (id == event1 || id == NotificationCenter.fileLoadFailed) {
                String stableId = (String) args[0];
                int event2 = NotificationCenter.fileLoadFailed;
                ConcurrentHashMap.KeySetView uses = this.readyKeys;
                // a failure flagged with 1 notifies the waiting listeners and keeps the latches
                if (id == event2 && args.length > 1 && Integer.valueOf(1).equals(args[1])) {
                    Iterator iterator = this.waiters.iterator();

                    while (iterator.hasNext()) {
                        SaveWaiter waiter = (SaveWaiter) iterator.next();
                        if (waiter.keys.contains(stableId)) {
                            InferenceCompleteListener listener = waiter.listener;
                            AndroidUtilities.runOnUIThread(new ListenerTask(listener, 0));
                        }
                    }

                    uses.add(stableId);
                } else {
                    // Loads and unflagged failures clear the key from readyKeys and release it:
                    // the pending message is removed and each latch registered for it counts down
                    // once. A key with no pending message leaves its latches untouched.
                    uses.remove(stableId);
                    MessageObject messageObject = (MessageObject) this.messagesByKey.remove(stableId);
                    if (messageObject != null) {
                        ArrayList latches = (ArrayList) this.latchesByKey.remove(stableId);
                        if (latches != null) {
                            int i = 0;

                            for (int size = latches.size(); i < size; ++i) {
                                CountDownLatch latch = (CountDownLatch) latches.get(i);
                                latch.countDown();
                            }
                        }
                    }
                }
            } else if (id == NotificationCenter.fileLoadProgressChanged && this.messagesByKey.containsKey((String) args[0])) {
                // Progress for keys never registered through registerPending is ignored.
                this.reportProgress();
            }
        }

    }
}
