package org.telegram.ui.Cells;

/** Hides the overlay of a preview cell: state 0 and a redraw. */
public final class HideAction implements Runnable {
    public final PreviewCell cell;

    public HideAction(PreviewCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        cell.activeState = 0;
        cell.invalidate();
    }
}
