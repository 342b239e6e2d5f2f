// Stands in for media3's Util (common constants and helpers).
package g2;

import android.os.Build;

public final class k0_2 {
    /** Device description for logs (Util.DEVICE_DEBUG_INFO). */
    public static final String a = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private k0_2() {
    }

    /** Name of a track type for logs (Util.getTrackTypeString). */
    public static String I(int trackType) {
        switch (trackType) {
            case -2:
                return "none";
            case -1:
                return "unknown";
            case 0:
                return "default";
            case 1:
                return "audio";
            case 2:
                return "video";
            case 3:
                return "text";
            case 4:
                return "image";
            case 5:
                return "metadata";
            case 6:
                return "camera motion";
            default:
                return trackType >= 10000 ? "custom (" + trackType + ")" : "?";
        }
    }

    /** parseXsDateTime: an xs:dateTime ("2024-01-02T03:04:05.678Z", offsets allowed) in ms since the epoch. */
    public static long V(String value) throws d2.w0_2 {
        try {
            return java.time.OffsetDateTime.parse(value.endsWith("Z") || value.matches(".*[+-]\\d\\d:\\d\\d$") ? value : value + "Z")
                    .toInstant().toEpochMilli();
        } catch (java.time.format.DateTimeParseException e) {
            throw new d2.w0_2("Invalid date/time format: " + value, e);
        }
    }
}
