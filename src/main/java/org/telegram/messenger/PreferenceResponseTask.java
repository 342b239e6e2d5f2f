package org.telegram.messenger;

import android.content.SharedPreferences;

import org.telegram.tgnet.TLObject;

/**
 * A PreferenceRequestDelegate's answer on the UI thread: kinds 0 and 1 hand the response to the
 * controller's slot of the same number (MediaDataController.applyPreferenceResponse).
 */
public final class PreferenceResponseTask implements Runnable {
    public final MediaDataController owner;
    public final TLObject response;
    public final SharedPreferences preferences;
    public final int kind;

    public PreferenceResponseTask(MediaDataController owner, TLObject response, SharedPreferences preferences, int kind) {
        this.owner = owner;
        this.response = response;
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.applyPreferenceResponse(kind, response, preferences);
    }
}
