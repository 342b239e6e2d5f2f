package org.telegram.messenger;

import android.os.Bundle;

/** Hands the client's connection callbacks on to the app's callback. */
public final class ConnectionCallbackAdapter {
    public final ConnectionCallback callback;

    public ConnectionCallbackAdapter(ConnectionCallback callback) {
        this.callback = callback;
    }

    public void onConnected(Bundle connectionHint) {
        callback.onConnected(connectionHint);
    }

    public void onConnectionSuspended(int cause) {
        callback.onConnectionSuspended(cause);
    }
}
