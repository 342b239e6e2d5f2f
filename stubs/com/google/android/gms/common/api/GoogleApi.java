// Stands in for Play services' GoogleApi: a client of one Play services API. Play services is not on this
// device, so the stand-in only keeps what it was built with.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApi {
    public final Context context;
    public final Api api;
    public final b_2 options;
    public final i_2 settings;

    public GoogleApi(Context context, Api api, b_2 options, i_2 settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
