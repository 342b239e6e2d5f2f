// Stands in for Play services' ClientCallbacks: the connection callbacks of one API's client, and
// whether that API is optional.
package com.google.android.gms.common.api.internal;

public final class i1_2 {
    public final com.google.android.gms.common.api.e api;
    public final boolean optional;

    public i1_2(com.google.android.gms.common.api.e api, boolean optional) {
        this.api = api;
        this.optional = optional;
    }
}
