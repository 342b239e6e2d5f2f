package app.cyrimex;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * A table block in the page editor: the title field, then one line of cell fields per table row.
 */
public class TableRowView extends LinearLayout {
    public PageBlockHolder block;
    /** Set while the row moves the selection itself, so the change is not taken as the user's. */
    public boolean ignoreSelectionChange;
    public TableRowListener rowListener;
    public final EditText2 titleEditText;
    public final ArrayList<TableCellView> cellViews = new ArrayList<>();
    public final ActionBarHost resourcesProvider;

    public TableRowView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setOrientation(VERTICAL);
        titleEditText = new EditText2(context, resourcesProvider);
        addView(titleEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Redraws the row from its block's state. */
    public void updateState() {
        setSelected(block != null && block.focused);
        invalidate();
    }

    public PageBlockHolder getRow() {
        return block;
    }

    public EditText2 getTitleEditText() {
        return titleEditText;
    }

    /** Binds the table: the title and one cell field per cell, row by row. */
    public void setRow(PageBlockHolder holder) {
        block = holder;
        removeViews(1, getChildCount() - 1);
        cellViews.clear();
        TL_iv.pageBlockTable table = holder != null && holder.pageBlock instanceof TL_iv.pageBlockTable
                ? (TL_iv.pageBlockTable) holder.pageBlock : null;
        titleEditText.setText(table != null ? PageTextUtils.getPlainText(table.title) : "");
        if (table == null || table.rows == null) {
            return;
        }
        for (TL_iv.pageTableRow row : table.rows) {
            LinearLayout line = new LinearLayout(getContext());
            if (row != null && row.cells != null) {
                for (TL_iv.pageTableCell cell : row.cells) {
                    TableCellView cellView = new TableCellView(getContext(), new EditText2(getContext(), resourcesProvider));
                    cellView.tableCell = cell;
                    cellView.editText.setText(cell != null ? PageTextUtils.getPlainText(cell.text) : "");
                    cellViews.add(cellView);
                    line.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                }
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The cell view whose field is {@code editText}, or null. */
    public TableCellView findCell(EditText2 editText) {
        for (TableCellView cell : cellViews) {
            if (cell.editText == editText) {
                return cell;
            }
        }
        return null;
    }

    /** Index of the cell among all cells of the table, counted row by row; -1 when absent. */
    public int indexOfCell(TL_iv.pageTableCell cell) {
        if (cell == null || block == null || !(block.pageBlock instanceof TL_iv.pageBlockTable)) {
            return -1;
        }
        int index = 0;
        for (TL_iv.pageTableRow row : ((TL_iv.pageBlockTable) block.pageBlock).rows) {
            if (row == null || row.cells == null) {
                continue;
            }
            for (TL_iv.pageTableCell c : row.cells) {
                if (c == cell) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }
}
