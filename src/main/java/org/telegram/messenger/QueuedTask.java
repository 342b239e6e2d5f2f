package org.telegram.messenger;

/** A task queued on a ThrottledExecutor; it runs once a slot is free. */
public interface QueuedTask extends Runnable {
}
