package app.location;

import java.util.concurrent.Executor;

/** DIRECT runs work on the calling thread. */
public final class LocationExecutors {
    public static final Executor DIRECT = Runnable::run;

    private LocationExecutors() {
    }
}
