/*
 * Static accessors that each return one RelativeDateTimeFormatter.RelativeUnit constant from
 * android.icu, from seconds up to years. The class keeps no state.
 */
package app.chat.tasks;

import android.icu.text.RelativeDateTimeFormatter;

/** The platform's relative-time units, as RelativeTimeUtils asks for them. */
public final class HistoryCallback {

    /**
     * The private constructor means only the static methods are used; no instance is ever made.
     */
    private HistoryCallback() {
    }

    public static RelativeDateTimeFormatter.RelativeUnit seconds() {
        return RelativeDateTimeFormatter.RelativeUnit.SECONDS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit minutes() {
        return RelativeDateTimeFormatter.RelativeUnit.MINUTES;
    }

    public static RelativeDateTimeFormatter.RelativeUnit hours() {
        return RelativeDateTimeFormatter.RelativeUnit.HOURS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit days() {
        return RelativeDateTimeFormatter.RelativeUnit.DAYS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit months() {
        return RelativeDateTimeFormatter.RelativeUnit.MONTHS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit years() {
        return RelativeDateTimeFormatter.RelativeUnit.YEARS;
    }
}
