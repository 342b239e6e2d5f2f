package org.telegram.messenger;

/**
 * Keeps one StateSource reference and nothing else.
 */
public final class StateHolder {
    public final StateSource state;

    /** A holder with no state source yet. */
    public StateHolder() {
        this(null);
    }

    public StateHolder(StateSource state) {
        this.state = state;
    }
}
