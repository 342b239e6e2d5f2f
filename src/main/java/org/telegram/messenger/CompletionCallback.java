package org.telegram.messenger;

/** Told when a request finished: success is false after an error. */
public interface CompletionCallback {
    void onComplete(boolean success);
}
