package org.telegram.messenger;

import android.os.Bundle;

/** Told when the location services client connects or is suspended. */
public interface ConnectionCallback {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
