// Stands in for a shrunk runnable (obfuscated under an androidx name) that hands a looked-up value
// back to the screen that asked: on the UI thread, unless that screen is gone.
package androidx.car.app.utils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.RequestInfo;
import org.telegram.messenger.ResultCallback3;
import org.telegram.ui.ActionBar.BaseFragment;

public final class c_2 implements Runnable {
    public final String value;
    public final RequestInfo info;
    public final BaseFragment fragment;
    public final ResultCallback3 callback;

    public c_2(String value, RequestInfo info, BaseFragment fragment, ResultCallback3 callback) {
        this.value = value;
        this.info = info;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        AndroidUtilities.runOnUIThread(() -> {
            if (fragment == null || fragment.getParentActivity() != null) {
                callback.onResult(value);
            }
        });
    }
}
