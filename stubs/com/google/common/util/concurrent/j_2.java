// Stands in for Guava's Futures.CallbackListener under its shrunk name (kind 0): once the future is
// done, its value goes to the FutureCallback's onSuccess, or its failure to onFailure. The shrinker
// merged the app's batch-save retry runnable into the same class: kind 29 retries a MediaEntry.
package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class j_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public j_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 29) {
            org.telegram.messenger.LinkmeSaveTasks.retry((org.telegram.messenger.MediaEntry) first, (org.telegram.messenger.PeerState) second);
            return;
        }
        Future future = (Future) first;
        FutureCallback callback = (FutureCallback) second;
        Object value;
        try {
            value = Futures.getDone(future);
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
