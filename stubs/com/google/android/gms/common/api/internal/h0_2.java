// Stands in for Play services' GoogleApiClient connection state (zabf): a begins connecting,
// b runs or refuses a call, s starts the state, the others are its connection callbacks.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import connection.ConnectionStatus;

public interface h0_2 {
    void a();

    e b(e apiCall);

    void f(Bundle connectionHint);

    void h(ConnectionStatus result, com.google.android.gms.common.api.e api, boolean optional);

    void k();

    void l(int cause);

    boolean q();

    void s();
}
