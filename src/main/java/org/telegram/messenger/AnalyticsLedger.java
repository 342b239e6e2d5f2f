package org.telegram.messenger;

import java.util.UUID;

public class AnalyticsLedger {

    // An installation token is a UUID in its canonical lowercase 36-character form.
    public static boolean isValidInstallation(String token) {
        if (token == null || token.length() != 36) {
            return false;
        }
        try {
            return UUID.fromString(token).toString().equals(token);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
