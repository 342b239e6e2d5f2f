/*
 * Computes the midpoint of a latitude/longitude bounding box and returns it as a MapPoint.
 */
package org.telegram.messenger;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class BoundsCenterSource implements CenterSource {
    public LatLngBounds bounds;

    /**
     * bounds must be set first. Example: sw longitude 170 and ne longitude -170 give (170 + 190) /
     * 2 = 180.
     */
    public final MapPoint getCenter() {
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;
        // Shift the east longitude when the bounds cross the antimeridian.
        LatLng center = new LatLng((sw.latitude + ne.latitude) / 2.0, ((!(sw.longitude <= ne.longitude) ? ne.longitude + 360.0 : ne.longitude) + sw.longitude) / 2.0);
        return new MapPoint(center.latitude, center.longitude);
    }
}
