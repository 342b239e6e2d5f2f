package org.telegram.messenger;

/** Per-account appearance settings. */
public final class qv {
    private static final qv[] instances = new qv[AccountRegistry.MAX_ACCOUNT_COUNT];

    /** B: no glass look in light themes; C: no glass look in dark themes. */
    public final Settings B7 = new Settings();

    public static synchronized qv r1(int account) {
        if (instances[account] == null) {
            instances[account] = new qv();
        }
        return instances[account];
    }

    public static final class Settings {
        public final Setting B = new Setting();
        public final Setting C = new Setting();
    }

    /** A boolean setting; its value is held in b. */
    public static final class Setting {
        public final Object b = new j0_2();
    }
}
