/*
 * Stores in final fields the values a Cast context was created with: the Android context, the Cast
 * options, the session manager and two internal Cast objects. Other code reads them later.
 */
package app.castcontext;

import android.content.Context;

import app.cast.CastOptions;

/** What the Cast context was built with, read when the analytics flags arrive. */
public class CastContextHolder {
    public final Context context;
    public final CastOptions castOptions;
    public final CastSessionManager sessionManager;
    public final com.google.android.gms.internal.cast.s_2 settings;
    public final com.google.android.gms.internal.cast.c_2 config;

    public CastContextHolder(Context context, CastOptions castOptions, CastSessionManager sessionManager,
            com.google.android.gms.internal.cast.s_2 settings, com.google.android.gms.internal.cast.c_2 config) {
        this.context = context;
        this.castOptions = castOptions;
        this.sessionManager = sessionManager;
        this.settings = settings;
        this.config = config;
    }
}
