/*
 * Resolves a location request by picking an enabled provider, GPS before network, and registering
 * a LocationUpdateListener that runs on the main looper. Results go to the l80 callback's a
 * method. It receives null right away when there is no location service, no provider is enabled,
 * or registration throws SecurityException. toJson separately converts a Location into the JSON
 * object of fields a web app reads.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.l80;

/**
 * Asks the device for one location fix, from GPS or else the network, and hands it on as JSON
 * (the location fields a web app reads); null when no provider is on or location is not allowed.
 */
public final class LocationFetcher {

    public final Context context;

    public LocationFetcher(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(l80 callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // getSystemService can return null, and provider then stays null, which leads to the null
        // result below.
        if (locationManager != null) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
        }
        if (provider == null) {
            callback.a(null);
            return;
        }
        // The one-element array is filled after the listener is built and is passed to it, so the
        // listener holds the array that ends up containing itself.
        LocationListener[] listeners = new LocationListener[1];
        listeners[0] = new LocationUpdateListener(this, locationManager, listeners, callback);
        try {
            // Minimum time 0 and minimum distance 0 ask for updates as often as the provider
            // produces them. Passing the main looper delivers them on the main thread.
            locationManager.requestLocationUpdates(provider, 0, 0, listeners[0], Looper.getMainLooper());
        } catch (SecurityException e) {
            FileLog.e(e);
            callback.a(null);
        }
    }

    public static JSONObject toJson(Location location) {
        JSONObject object = new JSONObject();
        try {
            object.put("available", true);
            object.put("latitude", location.getLatitude());
            object.put("longitude", location.getLongitude());
            // Each optional reading is written as JSON null when the Location lacks it. For
            // example, a network fix without altitude yields "altitude": null and keeps the key
            // present.
            object.put("altitude", location.hasAltitude() ? location.getAltitude() : JSONObject.NULL);
            object.put("course", location.hasBearing() ? location.getBearing() : JSONObject.NULL);
            object.put("speed", location.hasSpeed() ? location.getSpeed() : JSONObject.NULL);
            object.put("horizontal_accuracy", location.hasAccuracy() ? location.getAccuracy() : JSONObject.NULL);
            object.put("vertical_accuracy", location.hasVerticalAccuracy() ? location.getVerticalAccuracyMeters() : JSONObject.NULL);
            object.put("course_accuracy", location.hasBearingAccuracy() ? location.getBearingAccuracyDegrees() : JSONObject.NULL);
            object.put("speed_accuracy", location.hasSpeedAccuracy() ? location.getSpeedAccuracyMetersPerSecond() : JSONObject.NULL);
        } catch (JSONException e) {
            FileLog.e(e);
        }
        return object;
    }
}
