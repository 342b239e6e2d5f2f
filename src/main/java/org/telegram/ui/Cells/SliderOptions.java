package org.telegram.ui.Cells;

/** The range of a slider cell: min..max, or fixed steps each split into stepsPerSegment positions. */
public class SliderOptions {
    /** Formats a value for display; which is -1 for the minimum, 1 for the maximum and 0 for the current value. */
    public interface Formatter {
        CharSequence format(int which, int value);
    }

    public int min;
    public int max = 100;
    public int[] steps;
    public int stepsPerSegment = 1;
    public Formatter formatter;

    public int getMin() {
        return steps != null ? steps[0] : min;
    }

    public int getMax() {
        return steps != null ? steps[steps.length - 1] : max;
    }
}
