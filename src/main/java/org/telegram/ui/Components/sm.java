package org.telegram.ui.Components;

import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * A chat screen request with flags whose answer reaches a callback. What the request shows is not
 * known from its one caller: it is kept as the pending request, the callback runs when answer() is called.
 */
public final class sm {
    public static BaseFragment pendingFragment;
    public static int pendingFlags;
    public static Utilities.Callback<Object> pendingCallback;

    private sm() {
    }

    public static void i0(BaseFragment fragment, int flags, Utilities.Callback callback, Object extra) {
        pendingFragment = fragment;
        pendingFlags = flags;
        pendingCallback = callback;
    }

    /** Answers the pending request. */
    public static void answer(Object result) {
        Utilities.Callback<Object> callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) callback.run(result);
    }
}
