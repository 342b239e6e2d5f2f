// Stands in for Play services' Api under its short name: a its client builder, b its client key, c its name
// (the same values Api holds).
package com.google.android.gms.common.api;

public final class e extends Api {
    public final app.clientapi.ClientBuilder a;
    public final d b;
    public final String c;

    public e(String name, app.clientapi.ClientBuilder builder, d key) {
        super(name, builder, key);
        this.c = name;
        this.a = builder;
        this.b = key;
    }
}
