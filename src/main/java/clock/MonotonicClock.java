package clock;

/**
 * Server time carried on the elapsed-time clock: a server Date observed at an elapsed time gives
 * the server time of any later elapsed time. Unsynced (references -1) it throws.
 */
public final class MonotonicClock {
    public volatile long referenceServerTime = -1L;
    public volatile long referenceElapsed = -1L;

    public MonotonicClock(int unused) {
    }

    public synchronized long serverTimeAt(long elapsed) {
        if (referenceServerTime < 0L || referenceElapsed < 0L) {
            throw new IllegalStateException("Server time unavailable");
        }
        return referenceServerTime + (elapsed - referenceElapsed);
    }

    // A Date header (ms since the epoch, or -1 when absent) seen at elapsed.
    public synchronized void sync(long serverDate, long elapsed) {
        if (serverDate <= 0L || elapsed < 0L) {
            return;
        }
        referenceServerTime = serverDate;
        referenceElapsed = elapsed;
    }
}
