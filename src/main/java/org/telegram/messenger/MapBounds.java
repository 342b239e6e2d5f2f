package org.telegram.messenger;

import com.google.android.gms.maps.model.LatLngBounds;

/** The map area to show: its south-west and north-east corners. */
public final class MapBounds {
    public LatLngBounds bounds;
}
