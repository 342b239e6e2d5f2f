package org.telegram.messenger;

import app.multiplex.InferenceCompleteListener;

/** Kind 1, run on the UI thread once an entry's slot went active: the owner's state must be saved again. */
public final class SlotStateRunnable implements Runnable {
    public final InferenceCompleteListener listener;
    public final int kind;

    public SlotStateRunnable(InferenceCompleteListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((PeerState) listener.owner).isDirty = true;
    }
}
