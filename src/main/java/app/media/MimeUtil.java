package app.media;

import java.util.Locale;

/** MIME type helpers. */
public final class MimeUtil {
    private MimeUtil() {
    }

    /** The type in lower case with the legacy aliases replaced; null stays null. */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String type = mimeType.trim().toLowerCase(Locale.US);
        switch (type) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return type;
        }
    }
}
