package app.cyrimex;

import java.util.Locale;

/** Text of an upload state for the block views. */
final class UploadStates {

    static String describe(UploadState state) {
        if (state == null || state.status == 2) {
            return "";
        }
        if (state.status == 3) {
            return "!";
        }
        return String.format(Locale.US, "%d%%", Math.round(state.progress * 100));
    }
}
