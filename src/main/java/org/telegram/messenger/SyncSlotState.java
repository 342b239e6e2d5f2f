/*
 * Guards one sync slot with an integer state, a token, a deadline and an active flag, all read and
 * changed under the object's lock. A slot is acquired from state 1, finished by complete into 5 or
 * 6, moved to 4 by beginSync and back to 1 by endSync. markError and beginSync increment the
 * token, so a value acquired earlier stops passing isValid.
 */
package org.telegram.messenger;

public final class SyncSlotState {

    public int state;
    public long token, deadline;
    public boolean active;

    /**
     * Returns 0 when refused; otherwise it returns the new token, which is also stored as
     * deadline, so with token 4 it returns 5 and both fields hold 5.
     */
    public synchronized long acquireToken() {
        if (state != 1 || active) {
            return 0;
        }

        state = 2;
        active = true;

        long value = token + 1;

        token = value;
        deadline = value;

        return value;
    }

    // Returns whether a token is still pending at the given time; clears it once the deadline is reached.
    public synchronized boolean checkDeadline(long time) {

        if (token == 0) {
            return false;
        }

        if (time >= deadline) {
            token = deadline = 0;

            // Clearing both fields makes later calls return false until the token changes again.
            return active = false;
        }

        return true;
    }

    public synchronized void markError() {

        if (state != 6 && state != 7) {
            state = 7;
            token++;
        }
    }

    public synchronized boolean isValid(long token) {
        return active && this.deadline == token &&
                this.token == token && ((state == 2 || state == 3));
    }

    // Ends the active slot; the final state is only set when the token was still valid.
    public synchronized boolean complete(long token, boolean state) {

        if (!active || deadline != token) {
            return false;
        }

        boolean published = isValid(token);

        active = false;

        if (published) {
            this.state = state ?
                    6 : 5;
        }

        return published;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void beginSync() {
        if (state == 1 || state == 2 || state == 3) {
            state = 4;
            token++;
        }
    }

    public synchronized void endSync() {
        if (state == 4 || state == 5) {
            state = 1;
        }
    }

    // The delay is clamped to at most one day.
    public synchronized void schedule(int newState, long delayMillis, long time, boolean value) {

        long delay = Math.min(86400000L, Math.max(0L, delayMillis));

        // A zero or negative delay returns before anything changes, including state.
        if (delay == 0) {
            return;
        }

        token = Math.max(token, delay);
        deadline = Math.max(deadline, time + delay);

        state = newState;

        // The or-assignment can set active but never clears it.
        active |= value;
    }

    public synchronized int getState() {
        return state;
    }
}
