// Stands in for Play services' RemoteCall: runs a call on the connected client and completes the task.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface r_2 {
    void accept(Object client, Object completion) throws RemoteException;
}
