// Stands in for Play services' ApiException (shrunk name f_2): a failed API call with its status code
// (6 resolution required, 8502 settings change unavailable).
package com.google.android.gms.common.api;

public class f_2 extends Exception {
    private final int statusCode;

    public f_2(int statusCode) {
        super(String.valueOf(statusCode));
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
