package org.telegram.messenger;

/** Tags a callback object handed to chat requests. */
public interface ActionCallback {
}
