/*
 * Listener receiving enabled and changed flags, and separately text messages.
 */
package org.telegram.messenger;

public interface StatusListener {
    void onStatus(boolean enabled, boolean changed);

    void onMessage(String message);
}
