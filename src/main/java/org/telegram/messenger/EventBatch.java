package org.telegram.messenger;

/**
 * The events of one impression session in the outbox it registered with. The batch is handed off
 * (its reservation dropped) once the session is closed and no event is still being queued.
 */
public final class EventBatch {
    public final String sessionId;
    public AdOutbox outbox;
    public boolean registered;
    public boolean closed;
    public int pendingEvents;

    public EventBatch(String sessionId) {
        this.sessionId = sessionId;
    }

    /** Hands the closed batch off to its outbox when nothing is pending. */
    public void handOffIfDone() {
        if (closed && registered && pendingEvents == 0) {
            registered = false;
            if (outbox != null) {
                outbox.worker.postRunnable(new SwitchTask(24, outbox, sessionId));
            }
        }
    }
}
