package org.telegram.messenger;

/** Something whose current state can be read. */
public interface StateSource {
    int getState();
}
