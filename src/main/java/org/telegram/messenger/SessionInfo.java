package org.telegram.messenger;

/** The DRM session whose keys were loaded, as passed to analytics listeners. */
public final class SessionInfo {
}
