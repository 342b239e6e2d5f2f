// Stands in for Play services' GoogleApiClient connection state: g() is isConnected.
package com.google.android.gms.common.api.internal;

public class t0_2 {
    public boolean connected;

    public boolean g() {
        return connected;
    }
}
