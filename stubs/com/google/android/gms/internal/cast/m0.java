// Stands in for the Cast SDK's analytics codec (zzr): what it was built from, the transport (g),
// the upload mode (h, 1 or 2) and the logging bucket size (e). j is the SDK's analytics switch.
package com.google.android.gms.internal.cast;

import android.content.Context;

import app.cast.CastOptions;
import app.castcontext.CastSessionManager;
import app.transport.TransportHub;

public class m0 {
    public static boolean j = true;

    public final Context context;
    public final CastOptions options;
    public final CastSessionManager sessionManager;
    public final s_2 settings;
    public final c_2 config;
    public TransportHub.Transport g;
    public int h;
    public long e;

    public m0(Context context, CastOptions options, CastSessionManager sessionManager, s_2 settings, c_2 config) {
        this.context = context;
        this.options = options;
        this.sessionManager = sessionManager;
        this.settings = settings;
        this.config = config;
    }
}
