package org.telegram.messenger;

/** Cancels a lookup that is still running; running it again does nothing. */
public interface TransferFailure extends Runnable {
}
