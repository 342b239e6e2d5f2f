/*
 * Picks the client class by kind: 22 yields a SignInClient, and other kinds yield a BaseClient,
 * each built from the context and looper.
 */
package app.clientapi;

import android.content.Context;
import android.os.Looper;

import app.gms.BaseClient;
import app.signinclient.SignInClient;

import com.google.android.gms.common.api.internal.i1_2;

/** Builds an API's client; kind 21 is the location API, 22 sign-in. */
public final class ClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }

    public com.google.android.gms.common.api.c_2 build(Context context, Looper looper, Object clientSettings, Object options,
            i1_2 connectionCallbacks, i1_2 failedListener) {
        if (kind == 22) {
            return new SignInClient(context, looper);
        }
        // Any kind other than 22 reaches this line, 21 included, so an unknown kind also gets a
        // BaseClient.
        return new BaseClient(context, looper);
    }
}
