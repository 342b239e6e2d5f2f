// Stands in for Play services Tasks' CancellationToken (com.google.android.gms:play-services-tasks).
package com.google.android.gms.tasks;

public class CancellationToken {
    protected volatile boolean cancelled;

    public boolean isCancellationRequested() {
        return cancelled;
    }
}
