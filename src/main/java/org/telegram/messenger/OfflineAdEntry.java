package org.telegram.messenger;

import holder.ValueHolder;

/** An ad loaded ahead of time for one placement type; failed when its load did not succeed. */
public final class OfflineAdEntry {
    public ValueHolder decision;
    public boolean failed;
}
