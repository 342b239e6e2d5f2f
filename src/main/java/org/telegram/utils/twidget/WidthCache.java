package org.telegram.utils.twidget;

import java.util.ArrayList;

/** Widths seen for one widget: each entry is {available width in dp, the widget's width in dp}. */
public class WidthCache {
    public final ArrayList<int[]> entries = new ArrayList<>();
}
