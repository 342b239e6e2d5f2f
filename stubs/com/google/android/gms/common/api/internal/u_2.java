// Stands in for Play services' TaskApiCall.Builder: c the remote call, a the method key.
package com.google.android.gms.common.api.internal;

public final class u_2 {
    public r_2 c;
    public int a;

    public v a() {
        if (c == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return new v(c, a);
    }
}
