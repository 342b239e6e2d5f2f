/*
 * Keeps update registrations in an insertion-ordered map keyed by listener; requestUpdates stores
 * the request and nothing more, so a second request for the same listener replaces the first.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;

/**
 * The fused location client. registrations keeps the listener holders registered for updates,
 * by holder; unregistering through c removes one.
 */
public class FusedClient extends com.google.android.gms.common.api.j_2 {
    public static final com.google.android.gms.common.api.e API = app.locsettings.LocationApis.API;

    public final LinkedHashMap<Object, LocationRequest> registrations = new LinkedHashMap<>();

    public FusedClient(Context context, com.google.android.gms.common.api.e api, com.google.android.gms.common.api.b_2 options,
            com.google.android.gms.common.api.i_2 settings) {
        super(context, api, options, settings);
    }

    public synchronized void requestUpdates(LocationRequest request, Object listener, Looper looper) {
        registrations.put(listener, request);
    }

    /**
     * The entry keyed by the holder's a field is dropped before the superclass call; both map
     * updates in this class synchronize on the client.
     */
    @Override
    public synchronized Task c(n_2 key, int methodKey) {
        registrations.remove(key.a);
        return super.c(key, methodKey);
    }
}
