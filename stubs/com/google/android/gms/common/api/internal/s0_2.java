// Stands in for Play services' GoogleApiClient connection callbacks: j failed, n suspended, p connected.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import connection.ConnectionStatus;

public interface s0_2 {
    void j(ConnectionStatus result);

    void n(int cause);

    void p(Bundle connectionHint);
}
