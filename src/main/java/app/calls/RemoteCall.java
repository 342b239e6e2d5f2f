package app.calls;

import com.google.android.gms.common.api.internal.r_2;

/**
 * A call on a connected Play services client, picked by kind; kind 22 checks location settings.
 * With no Play services here no client ever connects, so accept is never reached.
 */
public final class RemoteCall implements r_2 {
    public final Object request;
    public final int kind;

    public RemoteCall(Object request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void accept(Object client, Object completion) {
        throw new IllegalStateException("Play services client not available");
    }
}
