package app.format;

/** Numbers for display. */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /** The number with its thousands grouped by commas: 1234567 → "1,234,567". */
    public static String format(int value) {
        return String.format(java.util.Locale.US, "%,d", value);
    }
}
