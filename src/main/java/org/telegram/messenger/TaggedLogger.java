package org.telegram.messenger;

import android.util.Log;

/** Logs under one tag, each message prefixed with a component name. */
public final class TaggedLogger {
    public final String tag;
    public final String prefix;

    public TaggedLogger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    public void d(String message) {
        Log.d(tag, "[" + prefix + "] " + message);
    }

    public void e(String message, Throwable error) {
        Log.e(tag, "[" + prefix + "] " + message, error);
    }
}
