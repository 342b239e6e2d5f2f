/*
 * Drives LocationFetcher against Robolectric's shadow LocationManager. With fine-location
 * permission and GPS enabled, two fixes are simulated, but only the first reaches the consumer. It
 * arrives as a JSON object with latitude, longitude and horizontal accuracy, and with an explicit
 * JSON null for an altitude the fix never had. With GPS and network both disabled, the consumer
 * receives null during the request call itself.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationFetcherTest {

    @Test
    public void firstFixIsHandedOnAsJsonOnceAndUpdatesStop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and an enabled GPS provider are what allow a fix to be delivered at all.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<Object> results = new ArrayList<>();

        new LocationFetcher(app).requestLocation(results::add);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.4);
        fix.setAccuracy(12f);
        shadowOf(manager).simulateLocation(fix);
        // Idling after each fix lets callbacks posted on the main looper run before the next step.
        ShadowLooper.idleMainLooper();
        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLatitude(1);
        // A second fix at latitude 1, which must not add a result if updates stopped after the
        // first.
        shadowOf(manager).simulateLocation(later);
        ShadowLooper.idleMainLooper();

        assertEquals(1, results.size());
        JSONObject json = (JSONObject) results.get(0);
        assertEquals(52.5, json.getDouble("latitude"), 1e-9);
        assertEquals(13.4, json.getDouble("longitude"), 1e-9);
        assertEquals(12.0, json.getDouble("horizontal_accuracy"), 1e-6);
        // No altitude was set, so the key holds JSONObject.NULL rather than being absent; json.get
        // would throw on a missing key.
        assertEquals(JSONObject.NULL, json.get("altitude"));
    }

    @Test
    public void noProviderGivesNull() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Starts with a non-null marker, so assertNull proves the consumer was called with null
        // and not merely left unset.
        Object[] result = {"unset"};
        new LocationFetcher(app).requestLocation(r -> result[0] = r);
        assertNull(result[0]);
    }
}
