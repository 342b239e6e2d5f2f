// Stands in for Play services' connecting state (zaaw) of a GoogleApiClient: s() starts connecting
// the clients; with no Play services none ever connects, so calls wait.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.locks.Lock;

import connection.ConnectionStatus;

public class d0_2 implements h0_2 {
    public final j0_2 client;
    public final Object settings;
    public final java.util.Map apiOptional;
    public final Object availability;
    public final Object signInBuilder;
    public final Lock lock;
    public final Context context;
    public boolean started;

    public d0_2(j0_2 client, Object settings, java.util.Map apiOptional, Object availability, Object signInBuilder,
            Lock lock, Context context) {
        this.client = client;
        this.settings = settings;
        this.apiOptional = apiOptional;
        this.availability = availability;
        this.signInBuilder = signInBuilder;
        this.lock = lock;
        this.context = context;
    }

    @Override
    public void a() {
    }

    /**
     * Hands the call back without queueing it, while Play services' connecting state queues calls
     * until the client connects.
     */
    @Override
    public e b(e apiCall) {
        return apiCall;
    }

    @Override
    public void f(Bundle connectionHint) {
    }

    @Override
    public void h(ConnectionStatus result, com.google.android.gms.common.api.e api, boolean optional) {
    }

    @Override
    public void k() {
    }

    @Override
    public void l(int cause) {
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public void s() {
        started = true;
    }
}
