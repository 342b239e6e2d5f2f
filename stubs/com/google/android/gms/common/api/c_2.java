// Stands in for Play services' Api.Client: a client of one API, connected or not.
package com.google.android.gms.common.api;

public interface c_2 {
    boolean isConnected();

    /** disconnect. */
    default void a() {
    }
}
