package org.telegram.messenger;

/**
 * Thrown by a load-only read of the frequency ledger when the stored state would have to be
 * created or rebuilt: the caller may retry later with a trusted time, nothing is marked failed.
 */
public final class PolicyRetryException extends RuntimeException {
    public PolicyRetryException() {
        super("Local ad policy not loaded");
    }
}
