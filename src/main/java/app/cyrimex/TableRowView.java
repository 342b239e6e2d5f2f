package app.cyrimex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * A table block in the page editor: the title field, then {@link #contentView} with one line of
 * cell fields per table row. Each cell field reports to a TableCellEditCallback.
 */
public class TableRowView extends LinearLayout {
    public PageBlockHolder block;
    public TL_iv.pageBlockTable tableBlock;
    public TableRowCallback callback;
    /** Set while the view moves a caret itself, so the selection change is not reported. */
    public boolean ignoreSelectionChange;
    public final EditText2 titleEditText;
    public final LinearLayout contentView;
    public final ArrayList<TableCellView> cellViews = new ArrayList<>();
    public final ActionBarHost resourcesProvider;

    public TableRowView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setOrientation(VERTICAL);
        titleEditText = new EditText2(context, resourcesProvider);
        addView(titleEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = new LinearLayout(context);
        contentView.setOrientation(VERTICAL);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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
    public void setRow(PageBlockHolder holder, TableRowCallback callback) {
        block = holder;
        this.callback = callback;
        tableBlock = holder != null && holder.pageBlock instanceof TL_iv.pageBlockTable
                ? (TL_iv.pageBlockTable) holder.pageBlock : null;
        contentView.removeAllViews();
        cellViews.clear();
        titleEditText.setText(tableBlock != null ? PageTextUtils.getPlainText(tableBlock.title) : "");
        if (tableBlock == null || tableBlock.rows == null) {
            return;
        }
        for (TL_iv.pageTableRow row : tableBlock.rows) {
            LinearLayout line = new LinearLayout(getContext());
            if (row != null && row.cells != null) {
                for (TL_iv.pageTableCell cell : row.cells) {
                    EditText2 field = new EditText2(getContext(), resourcesProvider);
                    TableCellView cellView = new TableCellView(getContext(), field);
                    cellView.tableCell = cell;
                    field.setText(cell != null ? PageTextUtils.getPlainText(cell.text) : "");
                    TableCellEditCallback cellCallback = new TableCellEditCallback(this, cellView);
                    field.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            cellCallback.afterTextChanged(s);
                        }
                    });
                    field.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            cellCallback.onFocused(field);
                        } else {
                            cellCallback.onFocusLost(field);
                        }
                    });
                    cellViews.add(cellView);
                    line.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, PageTextFormatter.getColumnSpan(cell)));
                }
            }
            contentView.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Moves the caret to the next (or previous) cell; false at the table's edge. */
    public boolean moveFocus(TableCellView cell, boolean forward) {
        int index = cellViews.indexOf(cell);
        int next = index < 0 ? -1 : index + (forward ? 1 : -1);
        if (next < 0 || next >= cellViews.size()) {
            return false;
        }
        EditText2 field = cellViews.get(next).editText;
        field.requestFocus();
        field.setSelection(forward ? 0 : field.length());
        return true;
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
        if (cell == null || tableBlock == null) {
            return -1;
        }
        int index = 0;
        for (TL_iv.pageTableRow row : tableBlock.rows) {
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
