// Stands in for Play services' GoogleApiClientImpl: d_2 is its connection, null until connecting.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Looper;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public class g0_2 {
    public t0_2 d_2;
    public Context context;
    public Lock lock;
    public Looper looper;
    public Object clientSettings;
    public Map apiOptional;
    public List connectionCallbacks;
    public List failedListeners;
    public Map clients;
    public int signInMode;
    public List clientCallbacks;
    public boolean disconnected;

    public g0_2() {
    }

    public g0_2(Context context, Lock lock, Looper looper, Object clientSettings, Map apiOptional,
            List connectionCallbacks, List failedListeners, Map clients, int signInMode, List clientCallbacks) {
        this.context = context;
        this.lock = lock;
        this.looper = looper;
        this.clientSettings = clientSettings;
        this.apiOptional = apiOptional;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListeners = failedListeners;
        this.clients = clients;
        this.signInMode = signInMode;
        this.clientCallbacks = clientCallbacks;
    }

    /** The sign-in mode for these clients: 3 (optional) when none needs sign-in, as here. */
    public static int h(Collection clients, boolean optional) {
        // Both arguments are ignored, while Play services returns 1 or 2 for clients that require
        // sign-in.
        return 3;
    }

    /** Disconnects the client. */
    public void e() {
        disconnected = true;
        d_2 = null;
    }
}
