package org.telegram.messenger;

/** Build flags. */
public class BuildVars {
    public static boolean DEBUG_VERSION = false;
    public static boolean logsEnabled = DEBUG_VERSION;
    public static boolean isStandalone = false;
    public static boolean isPaymentsEnabled = true;
    /** Builds that keep writing to shared storage the old way need the storage permission on every API level. */
    public static boolean NO_SCOPED_STORAGE = false;
}
