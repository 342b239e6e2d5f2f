// Stands in for Play services Maps' LatLng: a latitude, b longitude (also under their readable names). As the real class does,
// latitude is clamped to [-90, 90] and longitude wrapped into [-180, 180).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double a;
    public final double b;
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        if (-180.0 <= longitude && longitude < 180.0) {
            this.b = longitude;
        } else {
            this.b = ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        }
        this.a = Math.max(-90.0, Math.min(90.0, latitude));
        this.latitude = this.a;
        this.longitude = this.b;
    }
}
