package util;

import android.widget.TextView;

/** View helpers. */
public final class DebugLog {

    private DebugLog() {
    }

    /** Sets a text view's size in the given unit (TypedValue.COMPLEX_UNIT_*). */
    public static void setTextSize(TextView view, int unit, float size) {
        view.setTextSize(unit, size);
    }
}
