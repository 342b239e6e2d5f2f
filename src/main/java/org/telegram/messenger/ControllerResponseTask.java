package org.telegram.messenger;

import android.content.SharedPreferences;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * A controller's answer on the UI thread that carries the error too. Kind 14 (PreferenceRequestDelegate
 * mode 0): without an error the response goes to the controller's preference slot 2; an error changes nothing.
 */
public final class ControllerResponseTask implements Runnable {
    public final MediaDataController owner;
    public final TLRPC.TL_error error;
    public final TLObject response;
    public final SharedPreferences preferences;
    public final int kind;

    public ControllerResponseTask(MediaDataController owner, TLRPC.TL_error error, TLObject response, SharedPreferences preferences, int kind) {
        this.owner = owner;
        this.error = error;
        this.response = response;
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14 && error == null) {
            owner.applyPreferenceResponse(2, response, preferences);
        }
    }
}
