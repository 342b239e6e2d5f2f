/*
 * Five task lifecycle constants, declared from QUEUED through CANCELLED.
 */
package org.telegram.messenger;

public enum TaskState {
    QUEUED,
    RUNNING,
    UI_PENDING,
    DONE,
    CANCELLED
}
