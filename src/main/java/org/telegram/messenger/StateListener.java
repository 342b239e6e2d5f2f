/*
 * Callback receiving a single boolean each time a state changes.
 */
package org.telegram.messenger;

public interface StateListener {
    void onStateChanged(boolean state);
}
