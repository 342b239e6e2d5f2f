package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_account;

/** Hands the device's push token to the server for every signed-in account. */
public class PushListenerController {

    /**
     * Registers the token (type: the push service); without a token the registration error
     * marker is sent in its place so the server learns why.
     */
    public static void sendRegistrationToServer(int pushType, String token) {
        String value = TextUtils.isEmpty(token) ? PushSettings.registrationError : token;
        if (value == null) {
            return;
        }
        for (int a = 0; a < AccountRegistry.MAX_ACCOUNT_COUNT; a++) {
            if (!AccountRegistry.getInstance(a).isClientActivated()) {
                continue;
            }
            TL_account.registerDevice req = new TL_account.registerDevice();
            req.token_type = pushType;
            req.token = value;
            ConnectionsManager.getInstance(a).sendRequest(req, null);
        }
    }
}
