// Stands in for Play services' RemoteCall: the body of an API call run against a connected client.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteCall<A, ResultT> {
    void accept(A client, TaskCompletionSource<ResultT> source) throws RemoteException;
}
