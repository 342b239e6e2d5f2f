/*
 * Predicate deciding whether a given FrequencyPolicyState is accepted.
 */
package org.telegram.messenger;

public interface MessageFilter {
    boolean accept(FrequencyPolicyState state);
}
