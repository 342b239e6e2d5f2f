package org.telegram.ui.Cells;

/** Holds the cell a list row shows. */
public class CellHolder {
    public final Object cell;

    public CellHolder(Object cell) {
        this.cell = cell;
    }
}
