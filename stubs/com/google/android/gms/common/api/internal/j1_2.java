// Stands in for Play services' CompositeGoogleApiClient as its callbacks use it: o is the lock, m
// and l the two results, n the "suspended once" flag, b the outer callbacks, d the connection
// callbacks; j() re-checks the combined state.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import connection.ConnectionStatus;

public class j1_2 {
    /** Told of a suspension. */
    public interface Suspension {
        void onConnectionSuspended(int cause);
    }

    public final Lock o = new ReentrantLock();
    public ConnectionStatus m;
    public ConnectionStatus l;
    public boolean n;
    public s0_2 b;
    public Suspension d;
    /** The outer connection callbacks told of a suspension. */
    public Suspension e;
    /** The merged connection hint bundle. */
    public android.os.Bundle k;
    public int checks;

    public void j() {
        checks++;
    }
}
