package org.telegram.ui.Components;

/** How a picked value is shown in a chip: a format with one number. */
public class r3_2 {
    public final String format;

    public r3_2(String format) {
        this.format = format;
    }
}
