package org.telegram.messenger;

import android.net.Uri;

/** A media item synced through a slot: where it is, and the slot's state. */
public final class MediaEntry {
    public Uri uri;
    public final SyncSlotState syncState = new SyncSlotState();

    /** What is saved (its key in the peer's entries is LinkmeSaveTasks.taskKey(source)), and its transfer. */
    public Object source;
    public final SaveTransfer transfer = new SaveTransfer();
    /** Who is told the end once (completed), with its context, and what runs after a failed end. */
    public CompletionListener listener;
    public Object listenerContext;
    public boolean completed;
    public CompletionAction pendingAction;
    /** Retries made after a failed transfer, when the next one runs, and its scheduled runnable. */
    public int retryCount;
    public long retryAt;
    public Runnable retryTask;
    public long finishedAt;
}
