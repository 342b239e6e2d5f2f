package org.telegram.messenger;

import java.util.concurrent.CancellationException;

/** A cancel token tied to nothing but the current thread's interrupt flag. */
public final class DefaultCancelToken implements CancelToken {
    public final int kind;

    public DefaultCancelToken(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean current() {
        return !Thread.currentThread().isInterrupted();
    }

    @Override
    public void ensureActive() {
        if (Thread.currentThread().isInterrupted()) {
            throw new CancellationException();
        }
    }
}
