/*
 * Holds one shared API descriptor named "LocationServices.API", which FusedClient exposes as its
 * API constant.
 */
package app.locsettings;

import app.clientapi.ClientBuilder;

import com.google.android.gms.common.api.d;
import com.google.android.gms.common.api.e;

/** The location services API. */
public final class LocationApis {
    public static final e API = new e("LocationServices.API", new ClientBuilder(21), new d());

    private LocationApis() {
    }
}
