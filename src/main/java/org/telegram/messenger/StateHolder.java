package org.telegram.messenger;

/**
 * Keeps one StateSource reference and nothing else.
 */
public final class StateHolder {
    public final StateSource state;

    public StateHolder(StateSource state) {
        this.state = state;
    }
}
