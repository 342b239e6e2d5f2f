// Stands in for Play services' Api: a named API with its client builder and client key.
package com.google.android.gms.common.api;

public class Api {
    public final String name;
    public final Object clientBuilder;
    public final d clientKey;

    public Api(String name, Object clientBuilder, d clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
