// Stands in for Play services' TaskApiCall: the remote call and the method key it is logged under.
package com.google.android.gms.common.api.internal;

public final class v {
    public final r_2 remoteCall;
    public final int methodKey;

    public v(r_2 remoteCall, int methodKey) {
        this.remoteCall = remoteCall;
        this.methodKey = methodKey;
    }

    /** TaskApiCall.builder(). */
    public static u_2 b() {
        return new u_2();
    }
}
