package org.telegram.messenger;

import app.multiplex.InferenceCompleteListener;

/** Kind 0, on the UI thread: a file a waiter needs failed to load, so the waiter's listener stops waiting. */
public final class ListenerTask implements Runnable {
    public final InferenceCompleteListener listener;
    public final int kind;

    public ListenerTask(InferenceCompleteListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.cancel();
        }
    }
}
