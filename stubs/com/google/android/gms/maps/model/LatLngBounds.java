// Stands in for Play services Maps' LatLngBounds: the south-west (a, southwest) and north-east (b, northeast) corners.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng a;
    public final LatLng b;
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (northeast.a < southwest.a) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude (" + southwest.a + " > " + northeast.a + ")");
        }
        this.a = southwest;
        this.b = northeast;
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
