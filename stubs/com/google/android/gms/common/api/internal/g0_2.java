// Stands in for Play services' GoogleApiClientImpl: d_2 is its connection, null until connecting.
package com.google.android.gms.common.api.internal;

public class g0_2 {
    public t0_2 d_2;
}
