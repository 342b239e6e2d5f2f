package org.telegram.messenger;

import java.util.LinkedHashMap;

/** The wallet key store's saved state for an account: the auth mode and the encrypted entries by name. */
public class SendResult {
    public boolean useAuth;
    public final LinkedHashMap<String, String> entries = new LinkedHashMap<>();
    public boolean modified;
}
