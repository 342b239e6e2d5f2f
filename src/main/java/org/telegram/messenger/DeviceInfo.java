package org.telegram.messenger;

/** Device capability flags (bit masks) set at start from what the device supports. */
public final class DeviceInfo {
    public static int flags;

    private DeviceInfo() {
    }

    public static boolean isEnabled(int flag) {
        return (flags & flag) != 0;
    }
}
