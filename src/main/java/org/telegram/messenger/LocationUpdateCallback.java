package org.telegram.messenger;

import android.location.Location;

/** Receives a location fix, or hears that none is available. */
public interface LocationUpdateCallback {
    void onLocationUnavailable();

    void onLocationReceived(Location location);
}
