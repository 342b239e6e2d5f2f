// Stands in for Play services' Api: a its client builder, b its client key, c its name.
package com.google.android.gms.common.api;

public final class e {
    public final app.clientapi.ClientBuilder a;
    public final d b;
    public final String c;

    public e(String name, app.clientapi.ClientBuilder builder, d key) {
        this.c = name;
        this.a = builder;
        this.b = key;
    }
}
