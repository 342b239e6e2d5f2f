/*
 * Runs many small, unrelated jobs through one Runnable. The constructor stores an opcode with an
 * untyped target and argument, and run() switches on the opcode and casts both to the types that
 * case expects. The cases cover queue bookkeeping, database writes, file-load control, log output,
 * image cache insertion, ad frequency records, translation cleanup and clearing preferences. Case
 * 14 hands its result to case 16 by posting a new SwitchTask to the UI thread, and cases 22 and 28
 * call private helpers. A target or argument of the wrong type for its opcode fails with a
 * ClassCastException when the task runs.
 */
package org.telegram.messenger;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import store.EventStoreState;

import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AnimatedBitmapDrawable;
import org.telegram.ui.Components.EmptyStateDrawable;
import org.telegram.ui.LaunchActivity;

public final class SwitchTask implements Runnable {
    /**
     * Picks the case in run(); any value outside 0 to 28 falls to the default branch, which
     * expects a TestAnalytics target and a SharedPreferences argument.
     */
    public final int opcode;
    /**
     * Typed as Object so one class can carry the receiver of any case; its real type depends on
     * opcode.
     */
    public final Object target;
    /**
     * Payload for the chosen case; case 16 is the only one that checks it for null.
     */
    public final Object argument;

    public SwitchTask(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Removes the flagged records with the given key from the current bucket.
     * target  an AdFrequencyStore
     * argument  the key of the records to remove
     */
    private final void clearFlaggedEntries() {
        AdFrequencyStore store = (AdFrequencyStore) this.target;
        String filterKey = (String) this.argument;
        // Returns at once when the store holds no cached policy, so no state is read or published.
        FrequencyPolicy local = store.cachedPolicy;
        if (local == null) return;
        FrequencyPolicyState snapshot = (FrequencyPolicyState) local.state;
        // The time used to pick a bucket starts at the state's watermark and is raised to trusted
        // time only when that is later; if trustedTimeMillis throws, the watermark alone is used.
        long minNow = snapshot.watermark;
        try {
            minNow = Math.max(minNow, OwnAdManager.INSTANCE.trustedTimeMillis());
        } catch (RuntimeException ignored) {
        }
        // Finding the bucket, editing its records and publishing the new state all happen under
        // the policy's monitor, as one step for any other code that locks the same object.
        synchronized (local) {
            long bucket = local.generationAt(minNow);
            // A negative bucket means no generation matched minNow, and nothing is changed.
            if (bucket < 0) return;
            ArrayList records = local.copyRecords(bucket);
            boolean changed = false;
            // The loop runs from the end so that removing an element does not shift the ones still
            // to visit; with matches at indexes 1 and 3, index 3 is removed first and index 1
            // stays in place.
            for (int index = records.size() - 1; index >= 0; index--) {
                PolicyRecord entry = (PolicyRecord) records.get(index);
                if (entry.render.equals(filterKey) && entry.active) {
                    changed = true;
                    // A matching record with renderedAt 0 is removed; one with a nonzero
                    // renderedAt is kept and rebuilt with its other fields unchanged and its two
                    // trailing flags set to false.
                    long residual = entry.renderedAt;
                    if (residual == 0L) {
                        records.remove(index);
                    } else {
                        records.set(index, new PolicyRecord(entry.render, entry.campaign, entry.owner, entry.slot, entry.reservedAt, entry.leaseUntil, residual, entry.qualifiedAt, false, false));
                    }
                }
            }
            // A new state is built only when at least one record matched. It takes config and
            // extras from local.state as read inside the lock.
            if (changed) {
                local.publish(new FrequencyPolicyState(bucket, ((FrequencyPolicyState) local.state).blockedUntil, records, ((FrequencyPolicyState) local.state).last, local.copyLegacyEntries(bucket)));
            }
        }
    }

    /**
     * Runs the task, then releases its slot in the executor.
     * target  the ThrottledExecutor
     * argument  the Runnable to run
     */
    private final void runAndDecrement() {
        ThrottledExecutor executor = (ThrottledExecutor) this.target;
        Runnable task = (Runnable) this.argument;
        // The finally block frees the slot and drains the queue even when the task throws, so
        // queued work can still start; the exception then reaches the caller.
        try {
            task.run();
        } finally {
            // The decrement and drainQueue run under the executor's monitor, so they form one step
            // for other code that locks the executor.
            synchronized (executor) {
                executor.activeCount--;
                executor.drainQueue();
            }
        }
    }

    @Override
    public final void run() {
        int semanticTag = this.opcode;
        switch (semanticTag) {
            // A queue finished a task: lower its busy count and return it to the idle list when it is free.
            case 0:
                QueuePool flow = (QueuePool) this.target;
                DispatchQueue shard = (DispatchQueue) this.argument;
                flow.taskCount--;
                SparseIntArray active = flow.busyQueueCounts;
                // Example: a count of 1 drops to 0, so the queue leaves busyQueues and joins
                // idleQueues; a count of 3 is stored back as 2.
                int remaining = active.get(shard.index) - 1;
                if (remaining == 0) {
                    active.delete(shard.index);
                    flow.busyQueues.remove(shard);
                    flow.idleQueues.add(shard);
                } else {
                    active.put(shard.index, remaining);
                }
                return;
            // Passes the argument list to the target ListProcessor unchanged.
            case 1:
                ((ListProcessor) this.target).process((ArrayList) this.argument);
                return;
            // Hands the received updates to the account's messages controller.
            case 2:
                UpdatesCallback broadcaster = (UpdatesCallback) this.target;
                TLObject updates = (TLObject) this.argument;
                // The argument is held as a TLObject and cast to TLRPC.Updates only at this call.
                MessagesController.getInstance(broadcaster.currentAccount).processUpdates((TLRPC.Updates) updates, false);
                break;
            // Stores a fact check by its hash together with its serialized payload.
            case 3:
                MessagesStorage store = (MessagesStorage) this.target;
                TLRPC.TL_factCheck entity = (TLRPC.TL_factCheck) this.argument;
                SQLitePreparedStatement stmt = null;
                NativeByteBuffer payload = null;
                try {
                    // With REPLACE INTO, a row that conflicts on a unique column is replaced
                    // instead of the insert failing.
                    stmt = store.database.executeFast("REPLACE INTO fact_checks VALUES(?, ?, ?)");
                    stmt.requery();
                    stmt.bindLong(1, entity.hash);
                    payload = new NativeByteBuffer(entity.getObjectSize());
                    entity.serializeToStream(payload);
                    stmt.bindByteBuffer(2, payload);
                    // The third column is the expiry, 60 days from now.
                    stmt.bindLong(3, System.currentTimeMillis() + 5184000000L);
                    stmt.step();
                } catch (Exception ex) {
                    // Any failure is only logged and nothing is rethrown to the caller.
                    FileLog.e(ex);
                } finally {
                    // The statement is disposed and the buffer returned even when binding or
                    // stepping throws; either can still be null if the failure came before it was
                    // created.
                    if (stmt != null) {
                        stmt.dispose();
                    }
                    if (payload != null) {
                        payload.reuse();
                    }
                }
                break;
            // Finishes the operation once enough is loaded, otherwise requests more.
            case 4:
                FileLoadOperation probe = (FileLoadOperation) this.target;
                boolean[] flags = (boolean[]) this.argument;
                // In preload mode the first flag alone is enough to finish.
                boolean entering = probe.preloadMode && flags[0];
                // Example: with a preload limit of 1024 and 2048 bytes downloaded, finishing
                // allowed and priority 1, this is true; at priority 3 it is false.
                boolean thresholdExhausted = probe.preloadLimit > 0 &&
                        probe.downloadedBytes >= probe.preloadLimit &&
                        probe.allowFinish && probe.priority < 3;
                // A totalBytes of 0 never finishes here and always starts more requests; otherwise
                // any one of the three conditions finishes, such as downloadedBytes equal to
                // totalBytes.
                if (probe.totalBytes != 0 && (entering || probe.downloadedBytes == probe.totalBytes || thresholdExhausted)) {
                    try {
                        // If finish throws, the operation is reported as failed with code 0
                        // instead of starting more requests.
                        probe.finish(false, true);
                    } catch (Exception suppress) {
                        probe.onFail(0, true);
                    }
                } else {
                    probe.startRequests(-1);
                }
                break;
            // Writes the downloaded ranges into the operation's ranges file.
            case 5:
                FileLoadOperation cache = (FileLoadOperation) this.target;
                ArrayList spans = (ArrayList) this.argument;
                System.currentTimeMillis();
                try {
                    // The break exits the whole switch, so nothing is written when no ranges file
                    // is open.
                    if (cache.rangesFile == null) break;
                    int entryCount = spans.size();
                    // The layout is a 4-byte count followed by 16 bytes per range, start then end
                    // as 8-byte values; 3 ranges take 4 + 3 × 16 = 52 bytes.
                    int totalSize = 4 + entryCount * 16;
                    // reuses the helper buffer to avoid per-flush allocations
                    if (FileLoadOperation.rangesBuffer == null) {
                        // The buffer is a static field, so all operations share one instance, and
                        // its size is set when it is first created.
                        FileLoadOperation.rangesBuffer = new Serialization.ByteWriter(totalSize);
                    } else {
                        FileLoadOperation.rangesBuffer.reset();
                    }


                    FileLoadOperation.rangesBuffer.writeInt32(entryCount);
                    for (int rangeIndex = 0; rangeIndex < entryCount; rangeIndex++) {
                        LongRange span = (LongRange) spans.get(rangeIndex);
                        FileLoadOperation.rangesBuffer.writeInt64(span.start);
                        FileLoadOperation.rangesBuffer.writeInt64(span.end);
                    }
                    // The file is checked again under the operation's lock because the first check
                    // ran without it.
                    synchronized (cache) {
                        if (cache.rangesFile == null) break;
                        // Writing from offset 0 replaces the earlier count and ranges at the start
                        // of the file on each flush.
                        cache.rangesFile.seek(0L);
                        cache.rangesFile.write(FileLoadOperation.rangesBuffer.buffer, 0, totalSize);
                        cache.rangesDirty = false;
                        // A pending close is done after the final write: the channel is closed
                        // first, with a failure only logged, then the file, and the field is
                        // nulled so later flushes stop at the null check.
                        if (cache.closeRequested) {
                            try {
                                cache.rangesFile.getChannel().close();
                            } catch (Exception ignore) {
                                FileLog.e(ignore);
                            }
                            cache.rangesFile.close();
                            cache.rangesFile = null;
                        }
                    }
                } catch (Exception ex) {
                    FileLog.e(ex);
                    // Storage errors get extra handling: a full disk shows an alert, and other
                    // storage failures pass the storage directory to PushSettings.
                    if (AndroidUtilities.isStorageFullException(ex)) {
                        LaunchActivity.showStorageAlert(1);
                    } else if (AndroidUtilities.isStorageException(ex)) {
                        PushSettings.handleWriteFailure(cache.storageDir);
                    }
                }
                System.currentTimeMillis();
                break;
            // Unregisters the first listener from two notifications.
            case 6:
                FileHelper auth = (FileHelper) this.target;
                NotificationCenter.NotificationCenterDelegate[] observers = (NotificationCenter.NotificationCenterDelegate[]) this.argument;
                // notification ids
                auth.getNotificationCenter().removeObserver(observers[0], 138);
                auth.getNotificationCenter().removeObserver(observers[0], 139);
                break;
            // Removes the given items from the download queue and posts a notification.
            case 7:
                FileHelper distributor = (FileHelper) this.target;
                ArrayList toRemove = (ArrayList) this.argument;
                distributor.getDownloadController().downloadQueue.removeAll(toRemove);
                distributor.getNotificationCenter().postNotificationName(304);
                break;
            // Moves the running load of the location's mp4 file to the highest priority.
            case 8:
                FileHelper resolver = (FileHelper) this.target;
                TLRPC.FileLocation location = (TLRPC.FileLocation) this.argument;
                // The lookup key is built from the mp4 extension and the location; when no
                // operation is stored under it, nothing changes.
                String bucketKey = FileHelper.getFileKey("mp4", location);
                FileLoadOperation found = (FileLoadOperation) resolver.loadOperations.get(bucketKey);
                if (found != null) {
                    if (found.preloadMode) {
                        found.setPreloadMode(false);
                    }
                    found.forcedLoad = true;
                    // After the priority is raised to Integer.MAX_VALUE, the operation is taken
                    // out of the waiting list, added back through add and a load check runs, in
                    // that order.
                    found.priority = Integer.MAX_VALUE;
                    ((ArrayList) found.loadQueue.waitingOperations).remove(found);
                    found.loadQueue.add(found);
                    found.loadQueue.checkLoad(false);
                }
                break;
            // Marks the operation stopped before asking its queue to check loads again, so that
            // check sees the new state.
            case 9:
                FileLoadOperation cancelled = (FileLoadOperation) this.target;
                OperationQueue ref = (OperationQueue) this.argument;
                cancelled.stopped = true;
                ref.checkLoad(false);
                break;
            // Writes an error message and its stack trace to the log file.
            case 10:
                String tag = (String) this.target;
                Throwable error = (Throwable) this.argument;
                try {
                    // Each line starts with the current time in the log's date format and the
                    // E/tmessages tag, and each stack frame gets its own line with a tab and "at".
                    FileLog.getInstance().streamWriter.write(FileLog.getInstance().dateFormat.format(System.currentTimeMillis()) + " E/tmessages: " + tag + "\n");
                    FileLog.getInstance().streamWriter.write(error + "\n");
                    StackTraceElement[] trace = error.getStackTrace();
                    for (int frameIndex = 0; frameIndex < trace.length; frameIndex++) {
                        FileLog.getInstance().streamWriter.write(FileLog.getInstance().dateFormat.format(System.currentTimeMillis()) + " E/tmessages: \tat " + trace[frameIndex] + "\n");
                    }
                    FileLog.getInstance().streamWriter.flush();
                } catch (Exception e) {
                    // A failed write is printed to standard error and otherwise ignored.
                    e.printStackTrace();
                }
                break;
            // Deletes the rows of the given files from paths_by_dialog_id.
            case 11:
                DialogPathStorage cleaner = (DialogPathStorage) this.target;
                List expired = (List) this.argument;
                try {
                    cleaner.ensureOpen();
                    cleaner.database.beginTransaction();
                    for (int pathIndex = 0; pathIndex < expired.size(); pathIndex++) {
                        String path = ((FileCleanup.Entry) expired.get(pathIndex)).file.getPath();
                        // The path is put into the SQL text after removing single and double
                        // quotes, so a path is matched without its quotes; it's.mp4 is looked up
                        // as its.mp4.
                        cleaner.database.executeFast("DELETE FROM paths_by_dialog_id WHERE path = '" + path.replace("'", "").replace("\"", "") + "'").stepThis().dispose();
                    }
                } catch (Throwable e) {
                    FileLog.e(e);
                } finally {
                    // The commit runs in finally, so the deletes made before a failure are still
                    // committed.
                    cleaner.database.commitTransaction();
                }
                break;
            // Adds the user to the messages controller reached through the target.
            case 12:
                OneOfWall controller = (OneOfWall) this.target;
                TLRPC.User user = (TLRPC.User) this.argument;
                controller.getMessagesController().putUser(user, false, false);
                break;
            case 13:
                OneOfWall mediaOwner = (OneOfWall) this.target;
                TLRPC.TL_messages_stickerSet sticker = (TLRPC.TL_messages_stickerSet) this.argument;
                mediaOwner.getMediaDataController().putStickerSet(sticker);
                break;
            // Reads the cache and hands it to task 16 on the UI thread.
            case 14:
                DownloadManager2 arena = (DownloadManager2) this.target;
                Runnable queued = (Runnable) this.argument;
                SparseArray dying = arena.readCache();
                // readCache runs on the current thread; only publishing the result moves to the UI
                // thread, with the callback carried as the new task's argument.
                AndroidUtilities.runOnUIThread(new SwitchTask(16, dying, queued));
                break;
            // Adds the task to pendingTasks, then runs processQueue with null and 0.
            case 15:
                DownloadManager2 collector = (DownloadManager2) this.target;
                FileDownloadTask leftover = (FileDownloadTask) this.argument;
                collector.pendingTasks.add(leftover);
                collector.processQueue(null, 0);
                break;
            // Publishes the loaded cache and runs the optional callback.
            case 16:
                SparseArray btnAll = (SparseArray) this.target;
                Runnable fireAction = (Runnable) this.argument;
                // Replaces the static reference, so every reader of FileHelper.loadedCache sees
                // the new array.
                FileHelper.loadedCache = btnAll;
                if (fireAction != null) {
                    fireAction.run();
                }
                break;
            // Creates the lookup task for the request and starts the lookups.
            case 17:
                ArtworkLookupTask recipient = (ArtworkLookupTask) this.target;
                String resource = (String) this.argument;
                recipient.request.lookupTask = new ChatOwner(recipient.owner, recipient.request, resource);
                recipient.owner.lookupTasks.add(recipient.request.lookupTask);
                // runLookups starts only after the new task is in lookupTasks, so it can see that
                // entry.
                recipient.owner.runLookups(false);
                break;
            // Puts the loaded drawable into the matching cache, or reuses the cached one, then delivers it.
            case 18:
                ArtworkResultTask owner = (ArtworkResultTask) this.target;
                Drawable result = (Drawable) this.argument;
                String resultKey = null;
                Drawable finalDrawable = null;
                DownloadManager2 tg = owner.owner;
                DrawableCache memCache = tg.animatedCache;
                ArtworkRequest req = owner.request;
                // For an EmptyStateDrawable already cached under the key, the new one is released
                // and the cached one delivered; otherwise the new one is stored; in both cases the
                // key's use count goes up.
                if (result instanceof EmptyStateDrawable) {
                    Drawable cached = memCache.get(req.key);
                    if (cached == null) {
                        memCache.put(req.key, result);
                        finalDrawable = result;
                    } else {
                        ((EmptyStateDrawable) result).release(false);
                        finalDrawable = cached;
                    }
                    tg.incrementUseCount(req.key);
                    resultKey = req.key;
                } else if (result instanceof AnimatedBitmapDrawable) {
                    AnimatedBitmapDrawable animated = (AnimatedBitmapDrawable) result;
                    finalDrawable = result;
                    // Only cacheable animations touch the cache and the use count; others are
                    // delivered as they are with a null key.
                    if (animated.cacheable) {
                        String artKey = req.key;
                        BitmapDrawable cached = tg.getAnimatedFromCache(artKey);
                        if (cached == null) {
                            memCache.put(req.key, result);
                        } else {
                            animated.recycle();
                            finalDrawable = cached;
                        }
                        tg.incrementUseCount(req.key);
                        resultKey = req.key;
                    }
                } else if (result instanceof BitmapDrawable) {
                    BitmapDrawable opHandle = (BitmapDrawable) result;
                    boolean countUse = true;
                    finalDrawable = opHandle;
                    // The cache is chosen by key suffix and size: _f goes to persistentCache; keys
                    // ending in neither _isc nor _nocache with both sides at most 80 dp go to
                    // smallCache, so 160 × 160 px at density 2.0; others go to largeCache unless
                    // they end in _nocache.
                    BitmapDrawable cached = tg.getBitmapFromCache(req.key);
                    if (cached == null) {
                        if (req.key.endsWith("_f")) {
                            tg.persistentCache.put(req.key, opHandle);
                            countUse = false;
                        } else if (!req.key.endsWith("_isc") &&
                                !req.key.endsWith("_nocache") &&
                                opHandle.getBitmap().getWidth() <= AndroidUtilities.density * 80.0f &&
                                opHandle.getBitmap().getHeight() <= AndroidUtilities.density * 80.0f) {
                            tg.smallCache.put(req.key, opHandle);
                        } else if (!req.key.endsWith("_nocache")) {
                            tg.largeCache.put(req.key, opHandle);
                        }
                    } else {
                        // When the key is already cached, the new bitmap is recycled and the
                        // cached drawable is delivered instead.
                        AndroidUtilities.recycleBitmap(opHandle.getBitmap());
                        finalDrawable = cached;
                    }
                    // countUse is false only when a new _f bitmap was just stored, so _nocache
                    // keys still count a use and pass their key on.
                    if (countUse) {
                        tg.incrementUseCount(req.key);
                        resultKey = req.key;
                    }
                }
                // The drawable goes out through a CallbackTask with code 25, posted to imageQueue
                // under the request tag; for a drawable of none of the handled types, both
                // finalDrawable and resultKey are null.
                tg.imageQueue.post(new CallbackTask(owner, finalDrawable, resultKey, 25), req.tag);
                break;
            // Removes the key from the owner's loadingKeys.
            case 19:
                ThumbTask retry = (ThumbTask) this.target;
                String thumbKey = (String) this.argument;
                retry.owner.loadingKeys.remove(thumbKey);
                break;
            case 20:
                ErrorCallback cb = (ErrorCallback) this.target;
                Exception errVal = (Exception) this.argument;
                cb.onError(errVal);
                break;
            case 21:
                TextResultHandler installer = (TextResultHandler) this.target;
                String directive = (String) this.argument;
                installer.handle(directive);
                break;
            case 22:
                clearFlaggedEntries();
                break;
            case 23:
                ((AdFrequencyStore) this.target).loadPolicy((OwnerFilter) this.argument);
                break;
            // Drops the reservations with the given event id; restores the old set if it can't be saved.
            case 24:
                AdOutbox outbox = (AdOutbox) this.target;
                String eventId = (String) this.argument;
                // The reservations are loaded from disk first; if the outbox is not healthy
                // afterwards, nothing changes.
                outbox.loadFromDisk();
                if (outbox.healthy) {
                    EventStoreState current = outbox.reservations;
                    ArrayList kept = new ArrayList<>();
                    for (EventReservation reservation : (List<EventReservation>) current.reservations) {
                        if (!reservation.render.equals(eventId)) kept.add(reservation);
                    }
                    // When no reservation was filtered out, the same state object is kept, so the
                    // reference check below skips saving.
                    EventStoreState next = kept.size() == current.reservations.size() ? current : new EventStoreState(1, kept);
                    outbox.reservations = next;
                    // The new state is set before persistLocked runs; if saving returns false, the
                    // previous state is put back.
                    if (next != current && !outbox.persistLocked()) outbox.reservations = current;
                }
                break;
            // Deletes old "candidates-N" and "export-N" files, except the ones in use.
            case 25:
                ChatExportTask exporter = (ChatExportTask) this.target;
                File cacheDir = (File) this.argument;
                // listFiles returns null when the directory can't be listed, and then nothing is
                // deleted.
                File[] children = cacheDir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (!child.isFile()) continue;
                        String name = child.getName();
                        // matches requires the whole name to fit, so export-12 qualifies but
                        // export-12.tmp and export- do not.
                        if (!name.matches("(?:candidates|export)-[0-9]+")) continue;
                        // The exporter's current candidates and export files are kept even when
                        // their names match.
                        if (child.equals(exporter.candidatesFile) || child.equals(exporter.exportFile)) continue;
                        child.delete();
                    }
                }
                break;
            // Cancels the batch's pending request and finishes the batch without results.
            case 26:
                TranslateManager closer = (TranslateManager) this.target;
                TranslateBatch batch = (TranslateBatch) this.argument;
                // A batch already marked done is left alone.
                if (!batch.done) {
                    // A requestId of 0 means there is no request to cancel; the batch is still
                    // finished with null results and false.
                    if (batch.requestId != 0) {
                        ConnectionsManager.getInstance(closer.currentAccount).cancelRequest(batch.requestId, true);
                    }
                    closer.applyBatchResults(batch, null, false);
                }
                break;
            // A state that is no longer current is discarded; for the current one the translation
            // is set to null and an error message is shown.
            case 27:
                TranslateManager manager = (TranslateManager) this.target;
                ComposeState state = (ComposeState) this.argument;
                if (!manager.isCurrent(state)) {
                    manager.discardRequest(state);
                } else {
                    manager.applyTranslation(state, null);
                    // string resource id
                    manager.showTranslationError(2131748727);
                }
                break;
            case 28:
                runAndDecrement();
                break;
            default:
                // Waits for the sync worker, then clears the preferences.
                TestAnalytics test = (TestAnalytics) this.target;
                SharedPreferences prefs = (SharedPreferences) this.argument;
                try {
                    // If the wait is interrupted, the interrupt flag is restored and the
                    // preferences are cleared anyway.
                    test.syncWorker.await();
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
                // commit writes synchronously, so the clear has reached storage when this call
                // returns.
                prefs.edit().clear().commit();
                break;
        }
    }
}
