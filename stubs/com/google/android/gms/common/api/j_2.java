// Stands in for Play services' GoogleApi under its short name: a client of one Play services API. Play services is not on
// this device, so no service runs the calls: e and c fail with ApiException 17 (API unavailable).
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.common.api.internal.v;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class j_2 extends GoogleApi {
    public j_2(Context context, e api, b_2 options, i_2 settings) {
        super(context, api, options, settings);
    }

    /** doRead/doWrite (0 is read): runs the call on the service. */
    public Task e(int type, v call) {
        TaskCompletionSource completion = new TaskCompletionSource();
        completion.setException(new f_2(17));
        return completion.getTask();
    }

    /** doUnregisterEventListener: drops the listener registered under key. */
    public Task c(n_2 key, int methodKey) {
        TaskCompletionSource completion = new TaskCompletionSource();
        completion.setException(new f_2(17));
        return completion.getTask();
    }
}
