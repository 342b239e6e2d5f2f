// Stands in for Play services' ListenerHolder.ListenerKey: identifies a registered listener.
package com.google.android.gms.common.api.internal;

public final class n_2 {
    public final Object a;
    public final String b;

    public n_2(Object listener, String type) {
        this.a = listener;
        this.b = type;
    }
}
