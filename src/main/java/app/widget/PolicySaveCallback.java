package app.widget;

import app.media.ConnectionResult;

/** Told a service connection's result; isReady tells whether calls may be sent. */
public interface PolicySaveCallback {
    void onResult(ConnectionResult result);

    boolean isReady();
}
