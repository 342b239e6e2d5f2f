/*
 * A GoogleApi subclass whose constructor only passes its four arguments to the superclass. LOGGER
 * is one shared TaggedLogger with the tags fpnvsdk and InternalFpnvClient.
 */
package fpnv;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;

import org.telegram.messenger.TaggedLogger;

public final class FpnvClient extends GoogleApi {
    public static final TaggedLogger LOGGER = new TaggedLogger("fpnvsdk", "InternalFpnvClient");

    public FpnvClient(Context context, Api api, b_2 options, i_2 settings) {
        super(context, api, options, settings);
    }
}
