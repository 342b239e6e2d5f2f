package app.text;

import org.telegram.messenger.LocaleController;

/** Number formatting for labels. */
public final class Strings {

    private Strings() {
    }

    /** Appends the number with its thousands grouped by the separator, e.g. 12345 after "Cap #" gives "Cap #12,345". */
    public static String formatGrouped(long number, char separator, StringBuilder prefix) {
        return prefix.append(LocaleController.formatNumber(number, separator)).toString();
    }
}
