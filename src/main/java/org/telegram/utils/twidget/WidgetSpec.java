package org.telegram.utils.twidget;

/** Layout of a widget: its scale, column and row counts, and whether it is compact. */
public final class WidgetSpec {
    public final float scale;
    public final int columns;
    public final int rows;
    public final boolean compact;

    public WidgetSpec(float scale, int columns, int rows, boolean compact) {
        this.scale = scale;
        this.columns = columns;
        this.rows = rows;
        this.compact = compact;
    }
}
