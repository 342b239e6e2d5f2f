package org.telegram.messenger;

/** What an on-device translation result is checked against before it is shown: the account and the setting. */
public final class EventStore {

    private EventStore() {
    }

    public static AccountRegistry settingsFor(int account) {
        return AccountRegistry.getInstance(account);
    }

    /** The "translate_messages" setting of the account (on unless turned off). */
    public static boolean stateFor(int account) {
        return AccountRegistry.getInstance(account).getPreferences().getBoolean("translate_messages", true);
    }
}
