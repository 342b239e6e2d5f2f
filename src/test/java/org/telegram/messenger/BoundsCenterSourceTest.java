package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;

/** The centre of a map area, also across the antimeridian. */
public class BoundsCenterSourceTest {

    private static MapPoint center(double south, double west, double north, double east) {
        BoundsCenterSource source = new BoundsCenterSource();
        source.bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        return source.getCenter();
    }

    @Test
    public void centreOfPlainAndAntimeridianBounds() {
        MapPoint plain = center(10, 20, 30, 40);
        assertEquals(20, plain.latitude, 1e-9);
        assertEquals(30, plain.longitude, 1e-9);
        // West 170, east -170: the area spans the antimeridian, so its centre is at 180 (-180).
        MapPoint wrapped = center(-10, 170, 10, -170);
        assertEquals(0, wrapped.latitude, 1e-9);
        assertEquals(-180, wrapped.longitude, 1e-9);
    }
}
