package org.telegram.messenger;

/** A point on the map: latitude and longitude in degrees. */
public final class MapPoint {
    public final double latitude;
    public final double longitude;

    public MapPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
