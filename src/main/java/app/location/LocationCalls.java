package app.location;

import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.tasks.Continuation;

/** Location service calls: GET_LAST reads the last location; IGNORE drops a call's result. */
public final class LocationCalls {
    public static final r_2 GET_LAST = new RemoteCallImpl();
    public static final Continuation IGNORE = task -> null;

    private static final class RemoteCallImpl implements r_2 {
        @Override
        public void accept(Object client, Object completion) {
            throw new IllegalStateException("Play services client not available");
        }
    }

    private LocationCalls() {
    }
}
