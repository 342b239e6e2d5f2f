package org.telegram.messenger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * The callback of an outbox's one in-flight call: a batch of events or a report sent to
 * {@code route}, or, with no body, the health probe sent while trusted time is unknown. Results
 * arrive on the UI thread and are handled on the outbox's worker; a call whose token is no longer
 * the outbox's generation was superseded and is ignored.
 */
public final class Route implements ResultCallback2 {
    public final AdOutbox outbox;
    public final long token;
    public final String route;
    public final JSONObject body;
    public final Set<String> ids;
    public final List<JSONObject> batch;

    public Route(AdOutbox outbox, long token, String route, JSONObject body, Set<String> ids, List<JSONObject> batch) {
        this.outbox = outbox;
        this.token = token;
        this.route = route;
        this.body = body;
        this.ids = ids;
        this.batch = batch;
    }

    @Override
    public void onComplete(Object result) {
        outbox.worker.postRunnable(() -> {
            if (!finishCall()) {
                return;
            }
            if (body != null) {
                int rejected = 0;
                if (route.endsWith("/events")) {
                    try {
                        rejected = AdDelegate.parseReceipts((byte[]) result, new HashSet<>(ids));
                    } catch (RuntimeException e) {
                        // An answer that does not match the batch is a failed send.
                        AdOutbox.scheduleRetries(outbox, batch, route);
                        return;
                    }
                }
                outbox.entries.removeAll(batch);
                if (!outbox.persistLocked()) {
                    outbox.entries.addAll(batch);
                    AdOutbox.recordLoss(1, "storage");
                    return;
                }
                for (JSONObject entry : batch) {
                    outbox.releaseReport(entry);
                }
                AdOutbox.recordLoss(rejected, "rejected");
            }
            // The probe synced the clock, so the entries can now be sent with trusted time.
            outbox.flushNext();
        });
    }

    @Override
    public void onCode(int code) {
        outbox.worker.postRunnable(() -> {
            if (finishCall()) {
                AdOutbox.scheduleRetries(outbox, batch, route);
            }
        });
    }

    private boolean finishCall() {
        if (outbox.generation != token) {
            return false;
        }
        outbox.flushing = false;
        outbox.pendingCall = null;
        return true;
    }
}
