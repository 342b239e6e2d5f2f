/*
 * Unchecked exception whose message is the fixed code AD_POLICY_STALE.
 */
package org.telegram.messenger;

public final class StalePolicyException extends IllegalStateException {

    public StalePolicyException() {
        super("AD_POLICY_STALE");
    }
}
