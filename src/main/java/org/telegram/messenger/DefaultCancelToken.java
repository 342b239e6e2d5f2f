package org.telegram.messenger;

/** A cancel token tied to nothing but the current thread's interrupt flag. */
public final class DefaultCancelToken implements CancelToken {
    public final int kind;

    public DefaultCancelToken(int kind) {
        this.kind = kind;
    }
}
