package app.cyrimex;

import android.graphics.Rect;
import android.text.Layout;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextLayoutProvider;

/**
 * A table cell's text layout with its position and row, for text selection.
 * The text comes from {@link PageTextFormatter#cellText}; there is no prefix
 * and no bounds rectangle.
 */
public final class TableCellInfo implements TextLayoutProvider {
    /**
     * getText formats this cell on every call, so it reflects the cell's current text rather than
     * a copy.
     */
    public final TL_iv.pageTableCell cell;
    public final Layout layout;
    public final int left;
    public final int top;
    public final int row;

    public TableCellInfo(Layout cellLayout, int cellLeft, int cellTop, int rowRef,
                  TL_iv.pageTableCell tableCell) {
        layout = cellLayout;
        left = cellLeft;
        top = cellTop;
        row = rowRef;
        cell = tableCell;
    }

    @Override
    public final Layout getLayout() {
        return layout;
    }

    @Override
    public final int getX() {
        return left;
    }

    @Override
    public final int getY() {
        return top;
    }

    @Override
    public final int getRow() {
        return row;
    }

    @Override
    public final CharSequence getText() {
        return PageTextFormatter.cellText(cell);
    }

    @Override
    public final CharSequence getPrefix() {
        // Null prefix and null rect: cells contribute neither to selection.
        return null;
    }

    @Override
    public final Rect getBounds() {
        return null;
    }
}
