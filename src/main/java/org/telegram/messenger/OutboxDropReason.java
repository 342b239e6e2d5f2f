/*
 * Five reason constants, named in lower case so name() yields them as written.
 */
package org.telegram.messenger;

public enum OutboxDropReason {
    queue_expired,
    queue_overflow,
    clock_invalid,
    retry_exhausted,
    cancelled
}
