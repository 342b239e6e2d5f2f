/*
 * Runs one of three jobs chosen by taskType, with target, timestamp, flag, payload and callback
 * holding different objects per constructor. Type 0 marks an impression or render in an ad
 * frequency policy at a checked time and reports the result on the UI thread. Type 1 applies a
 * completion to a media entry's transfer, then either retries it, notifies its listener once, or
 * leaves it, before pruning and restarting the peer's downloads. Type 2 reads outbox_max, or a
 * value derived from inbox_max, for a dialog into a one-element array and releases a latch.
 */
package org.telegram.messenger;

import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

import org.telegram.SQLite.SQLiteCursor;

import timeouts.TimeoutToken;

public final class ObservationRunnable implements Runnable {

    public final int taskType;
    public final Object target;

    public final long timestamp;

    public final boolean flag;

    public final Object payload;

    public final Object callback;

    public ObservationRunnable(AdFrequencyStore adFrequencyStore, long j, boolean z, String str, ChatAdminRightsCallback chatAdminRightsCallback) {
        this.taskType = 0;
        this.target = adFrequencyStore;
        this.timestamp = j;
        this.flag = z;
        this.payload = str;
        this.callback = chatAdminRightsCallback;
    }

    public ObservationRunnable(PeerState peerState, MediaEntry mediaEntry, long j, boolean z, TimeoutToken timeoutToken) {
        this.taskType = 1;
        this.target = peerState;
        this.payload = mediaEntry;
        this.timestamp = j;
        this.flag = z;
        this.callback = timeoutToken;
    }

    public ObservationRunnable(MessagesStorage accountStorage, boolean z, long j, Integer[] numArr, CountDownLatch countDownLatch) {
        this.taskType = 2;
        this.target = accountStorage;
        this.flag = z;
        this.timestamp = j;
        this.payload = numArr;
        this.callback = countDownLatch;
    }

    @Override
    public final void run() {
        CompletionListener complete;
        int i;
        int i2 = this.taskType;
        Object callback = this.callback;
        Object payload = this.payload;
        long j = this.timestamp;
        boolean z = this.flag;
        Object target = this.target;
        switch (i2) {
            case 0:
                AdFrequencyStore adFrequencyStore = (AdFrequencyStore) target;
                ChatAdminRightsCallback chatAdminRightsCallback = (ChatAdminRightsCallback) callback;
                boolean z2 = false;
                try {
                    // A timestamp of 0 means now on the trusted clock; any other value must be
                    // positive and at most 2000 ms ahead of it. With trusted time 10,000, the
                    // value 12,000 is accepted and 12,001 is rejected.
                    long jTrustedTimeMillis = OwnAdManager.INSTANCE.trustedTimeMillis();
                    long j2 = j == 0 ? jTrustedTimeMillis : j;
                    if (j2 > 0 && j2 <= jTrustedTimeMillis + 2000) {
                        FrequencyPolicy policy = adFrequencyStore.getOrCreatePolicy(jTrustedTimeMillis, true);
                        // flag chooses markImpression over markRendered. The policy is fetched or
                        // created for the trusted time, not the observation time.
                        z2 = z ? policy.markImpression(j2, (String) payload) : policy.markRendered(j2, (String) payload);
                    } else {
                        throw new IllegalArgumentException("Invalid local observation time");
                    }
                } catch (Exception unused) {
                }
                // The callback always runs on the UI thread, with false when the time was rejected
                // or marking threw.
                AndroidUtilities.runOnUIThread(new ActionRunnable2(3, chatAdminRightsCallback, z2));
                return;
            case 1:
                PeerState peerState = (PeerState) target;
                MediaEntry mediaEntry = (MediaEntry) payload;
                TimeoutToken timeoutToken = (TimeoutToken) callback;
                // If the account's cached PeerState has been replaced, or the account's user has
                // changed, finishTask runs for this entry before the result is applied.
                if (LinkmeSaveTasks.cache.get(peerState.accountId) != peerState || AccountRegistry.getInstance(peerState.accountId).getClientUserId() != peerState.ownerId) {
                    LinkmeSaveTasks.finishTask(peerState, mediaEntry);
                }
                // The pending action is taken and cleared before completion, so it runs at most
                // once, and only for a finished transfer with flag false.
                CompletionAction synchronizationCondition = mediaEntry.pendingAction;
                mediaEntry.pendingAction = null;
                // Read before complete() changes the state: only a transfer that was in state 2
                // can be retried.
                boolean wasRunning = mediaEntry.transfer.getState() == 2;
                boolean finished = mediaEntry.transfer.complete(j, z);
                if (finished && !z && synchronizationCondition != null) {
                    synchronizationCondition.run();
                }
                if (finished && z) {
                    mediaEntry.finishedAt = System.currentTimeMillis();
                }
                if (finished) {
                    // A finished transfer is not retried when flag is true, when it was not in
                    // state 2 before, when the timeout token is not scheduled, or when two retries
                    // are used up. In those cases the listener fires once, guarded by completed,
                    // with flag and its negation.
                    if (z || !wasRunning || !timeoutToken.scheduled || (i = mediaEntry.retryCount) >= 2) {
                        boolean z3 = !z;
                        LinkmeSaveTasks.cancelFuture(mediaEntry);
                        if (!mediaEntry.completed && (complete = mediaEntry.listener) != null) {
                            mediaEntry.completed = true;
                            mediaEntry.listener = null;
                            mediaEntry.listenerContext = null;
                            complete.onComplete(z, z3);
                        }
                    } else {
                        // A failed transfer is retried up to twice, after 2 and then 4 seconds
                        mediaEntry.retryCount = i + 1;
                        long delay;
                        if (mediaEntry.retryCount == 1) {
                            delay = 2000L;
                        } else {
                            delay = 4000L;
                        }
                        // The transfer is reset before the retry is posted, and retryAt uses
                        // elapsed realtime plus the same delay as the post.
                        mediaEntry.transfer.reset();
                        mediaEntry.retryAt = SystemClock.elapsedRealtime() + delay;
                        Runnable retryTask = () -> LinkmeSaveTasks.retry(mediaEntry, peerState);
                        mediaEntry.retryTask = retryTask;
                        AndroidUtilities.runOnUIThread(retryTask, delay);
                    }
                }
                // An entry in state 7 is removed only if the map still holds this same entry under
                // its key, so a newer entry for the same source stays.
                if (mediaEntry.transfer.getState() == 7 && peerState.entries.get(LinkmeSaveTasks.taskKey(mediaEntry.source)) == mediaEntry) {
                    peerState.entries.remove(LinkmeSaveTasks.taskKey(mediaEntry.source));
                }
                // Trimming and restarting downloads run for every result, whether or not the
                // transfer finished.
                LinkmeSaveTasks.trimAndSchedule(peerState);
                LinkmeSaveTasks.startDownloads(peerState);
                return;
            default:
                MessagesStorage accountStorage = (MessagesStorage) target;
                Integer[] numArr = (Integer[]) payload;
                CountDownLatch countDownLatch = (CountDownLatch) callback;
                SQLiteCursor cursor = null;
                try {
                    try {
                        // When no row exists for the dialog, numArr[0] keeps its prior value.
                        if (z) {
                            cursor = accountStorage.database.queryFinalized("SELECT outbox_max FROM dialogs WHERE did = " + j);
                            if (cursor.next()) {
                                numArr[0] = cursor.intValue(0);
                            }
                        } else {
                            cursor = accountStorage.database.queryFinalized("SELECT last_mid, inbox_max FROM dialogs WHERE did = " + j);
                            if (cursor.next()) {
                                int lastMid = cursor.intValue(0);
                                int inboxMax = cursor.intValue(1);
                                // An inbox_max above last_mid yields 0. With last_mid 100,
                                // inbox_max 120 gives 0 and inbox_max 90 gives 90.
                                if (inboxMax > lastMid) {
                                    numArr[0] = 0;
                                } else {
                                    numArr[0] = inboxMax;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Query errors go to handleError and are not rethrown, so the latch below
                        // is still counted down.
                        accountStorage.handleError(e);
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.dispose();
                    }
                    throw th;
                }
                // The cursor is disposed before the latch opens, and both paths count down, so the
                // waiting thread is released even when no cursor was opened.
                if (cursor == null) {
                    countDownLatch.countDown();
                    return;
                }
                cursor.dispose();
                countDownLatch.countDown();
                return;
        }
    }
}
