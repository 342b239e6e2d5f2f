/*
 * Lists eight named outcomes as plain constants with no fields or behaviour.
 */
package org.telegram.messenger;

public enum CallOutcome {
    READY,
    ACCEPTED,
    BUSY,
    CLOSED,
    TIME_UNAVAILABLE,
    REJECTED,
    STORE_FAILED,
    STALE
}
