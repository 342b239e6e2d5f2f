package app.cast;

import android.util.Log;

/** A tagged logger of the Cast analytics. */
public final class CastLogger {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        Log.d(tag, message);
    }
}
