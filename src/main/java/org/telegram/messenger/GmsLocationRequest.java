package org.telegram.messenger;

import com.google.android.gms.location.LocationRequest;

/** A location request for Play services' location provider. */
public final class GmsLocationRequest implements LocationRequestSpec {
    public LocationRequest request;
}
