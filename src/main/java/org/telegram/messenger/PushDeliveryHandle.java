package org.telegram.messenger;

import java.lang.ref.WeakReference;

/**
 * The answer to a session's background step, delivered on the UI thread. Kind 1: the frequency
 * ledger admitted the ad (state 4 → 5) or refused it. Kind 0: an event was queued in the outbox or
 * dropped; the batch is handed off once the session closed and nothing is pending.
 */
public final class PushDeliveryHandle implements BooleanCallback {
    public final WeakReference<AdImpressionSession> session;
    public final int kind;

    public PushDeliveryHandle(WeakReference<AdImpressionSession> session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean value) {
        if (kind == 1) {
            AdImpressionSession active = AdImpressionSession.getActive(session, 4);
            if (active == null) {
                return;
            }
            if (value) {
                active.state = 5;
                active.update();
            } else {
                active.fail(false);
            }
            return;
        }
        AdImpressionSession owner = session.get();
        if (owner == null) {
            return;
        }
        owner.eventBatch.pendingEvents--;
        owner.eventBatch.handOffIfDone();
    }
}
