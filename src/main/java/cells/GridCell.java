package cells;

import android.content.Context;
import android.view.View;

/** A grid cell: its selector, style colour and column count. */
public class GridCell extends View {
    public GridSelector selector;
    public int color;
    public int columns;

    public GridCell(Context context) {
        super(context);
    }

    /** The cell's style (the cell holds it). */
    public static GridCell styleOf(GridCell cell) {
        return cell;
    }

    /** The cell's metrics (the cell holds them). */
    public static GridCell metricsOf(GridCell cell) {
        return cell;
    }
}
