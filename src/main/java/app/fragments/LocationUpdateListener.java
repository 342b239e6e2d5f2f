/*
 * One-shot location listener: on a fix it unregisters the listener held in slot 0 of a shared
 * array, converts the location to JSON with LocationFetcher.toJson, and passes it to the callback.
 */
package app.fragments;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import org.json.JSONObject;
import org.telegram.messenger.l80;

public final class LocationUpdateListener implements LocationListener {

    public LocationUpdateListener(
        LocationFetcher owner
        , LocationManager locationManager
        , LocationListener[] listeners
        , l80 callback
    ) {
        this.owner = owner;
        this.locationManager = locationManager;
        this.listeners = listeners;
        this.callback = callback;
    }

    public final LocationFetcher owner;
    public final LocationManager locationManager;
    public final l80 callback;
    public final LocationListener[] listeners;

    @Override public final void onLocationChanged(Location location) {
    LocationListener listener = listeners[0];
    // The listener in slot 0 of the shared array, not this object itself, is removed before the
    // callback runs.
    locationManager.removeUpdates(listener);

    JSONObject object = LocationFetcher.toJson(location);

    callback.a(object);
    }
}
