package app.fragments;

import java.util.Locale;

/** Formats a share given in permille as a percent: 125 gives "12.5%", 300 gives "30%". */
public final class PercentFormatter {

    private PercentFormatter() {
    }

    public static String format(int permille) {
        if (permille % 10 == 0) {
            return (permille / 10) + "%";
        }
        return String.format(Locale.US, "%.1f%%", permille / 10.0);
    }
}
