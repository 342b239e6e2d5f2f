// Stands in for Play services' GoogleApiClient state holder (zabi): a the client lock, b its
// condition, m the current state, f the clients by key, o the client (G its scopes); j, k, d, l,
// c what a new connecting state is built from.
package com.google.android.gms.common.api.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class j0_2 {
    /** The client's scopes in use (G). */
    public static class Owner {
        public Set G;
    }

    public final Lock a;
    public final Condition b;
    public final Map f = new HashMap();
    public final Owner o = new Owner();
    public h0_2 m;
    public Object j;
    public Map k;
    public Object d;
    public Object l;
    public Context c;

    public j0_2(Context context) {
        this.a = new ReentrantLock();
        this.b = a.newCondition();
        this.c = context;
    }
}
