// Stands in for Play services' TaskApiCall.Builder: c the remote call, a the method key.
package com.google.android.gms.common.api.internal;

public final class u_2 {
    public r_2 c;
    public int a;
    /** The features the call needs. */
    public gmscommon.ApiFeature[] d;
    /** Whether the call may run without the features (autoResolveMissingFeatures). */
    public boolean b = true;

    public v a() {
        if (c == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return new v(c, a);
    }
}
