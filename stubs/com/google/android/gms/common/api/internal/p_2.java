// Stands in for Play services' ListenerHolder: a listener, its key (b) and the looper it is called on.
package com.google.android.gms.common.api.internal;

import android.os.Looper;

public final class p_2 {
    public final Looper a;
    public volatile n_2 b;
    public volatile Object c;

    public p_2(Looper looper, Object listener, String type) {
        this.a = looper;
        this.c = listener;
        this.b = new n_2(listener, type);
    }
}
