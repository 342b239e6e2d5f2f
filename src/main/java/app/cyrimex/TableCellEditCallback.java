/*
 * Connects one table cell's EditText2 to its TableRowView and, through the row's callback, to the
 * page editor. Text edits are written into the cell's pageTableCell, the row content is laid out
 * again and, when the row has a table block, onTableChanged fires. Focus, paste and
 * selection-bound events are forwarded to the page editor and its edit history. A range selected
 * inside the cell is passed to the page's SelectionCell through a posted SelectionRestoreRunnable.
 */
package app.cyrimex;

import android.text.Editable;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.SelectionCell;

public final class TableCellEditCallback implements EditTextCallback {
	public final TableRowView editor;
	public final TableCellView cell;

	public TableCellEditCallback(TableRowView row, TableCellView cellRef) {
		this.editor = row;
		this.cell = cellRef;
	}

	@Override
	public final boolean onEnter(EditText2 editText) {
		return false;
	}

	@Override
	public final boolean onDeleteAtStart(EditText2 editText) {
		return false;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		TL_iv.pageTableCell tableCell = this.cell.tableCell;
		if (tableCell != null) {
			PageTextFormatter.applyTextToCell(tableCell, editable);
		}


		// The relayout runs even when the cell has no pageTableCell.
		this.editor.contentView.requestLayout();

		TableRowCallback callback = this.editor.callback;
		if (callback != null) {
			if (this.editor.tableBlock != null) {
				callback.onTableChanged();
			}
		}
	}

	@Override
	public final void onEditingFinished() {
	}

	@Override
	public final boolean moveFocus(boolean isSelected) {
		// Focus movement between cells is delegated to the row, and the row's boolean result is
		// returned unchanged.
		TableRowView row = this.editor;
		boolean retVal = row.moveFocus(this.cell, isSelected);
		return retVal;
	}

	@Override
	public final boolean isEditingEnabled() {
		// Editing is enabled only when the row has a callback and a table block and the page
		// editor itself allows editing; otherwise false.
		TableRowView row = this.editor;
		TableRowCallback callback = row.callback;
		if (callback != null) {
			if (row.tableBlock != null) {
				PageEditorLayout page = callback.editor;
				boolean retVal = page.isEditingEnabled();
				return retVal;
			}
		}

		return false;
	}

	@Override
	public final void onFocusLost(EditText2 editText) {
	}

	@Override
	public final void onFocused(EditText2 editText) {
		TableRowCallback callback = this.editor.callback;
		if (callback != null) {
			PageEditorLayout page = callback.editor;
			// Records the focused field on the page editor before notifying the delegate with
			// true.
			PageEditorLayout.setFocusedEditText(page, editText);
			page.delegate.onEditTextFocused(editText, true);
		}
	}

	@Override
	public final void onSelectionChanged(EditText2 editText, int selStart, int selEnd) {
		TableRowView row = this.editor;
		// ignoreSelectionChange is raised by SelectionRestoreRunnable while it moves the caret, so
		// that move is not handed off again; collapsed selections are ignored.
		if (!row.ignoreSelectionChange) {
			if (selStart != selEnd) {
				TableRowCallback callback = row.callback;
				if (callback != null) {
					PageEditorLayout page = callback.editor;
					SelectionCell helper = page.getTextSelectionHelper();
					if (helper != null) {
						// Skipped when the helper is already selecting in this row.
						if (!helper.isInSelectionMode() || helper.selectedOwner != row) {
							TableCellView cellViewRef = this.cell;
							int idx = row.indexOfCell(cellViewRef.tableCell);
							if (idx >= 0) {
								// Posting defers the handoff to a later turn of the message queue.
								// Order matters: the cell index goes into start, selStart into end
								// and selEnd into position, so selecting 2..5 in cell 1 posts
								// start 1, end 2, position 5.
								row.post(new SelectionRestoreRunnable(this, editText, selEnd, helper, idx, selStart));
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final void onTextPasted(CharSequence seq) {
		TableRowCallback callback = this.editor.callback;
		if (callback != null) {
			// Null or empty pastes are ignored; otherwise the whole text goes to the page editor's
			// insertText.
			if (seq != null) {
				if (seq.length() > 0) {
					PageEditorLayout page = callback.editor;
					page.insertText(seq.toString());
				}
			}
		}
	}

	@Override
	public final void onSelectionRangeChanged(int start, int end) {
		TableRowView row = this.editor;
		TableRowCallback callback = row.callback;
		if (callback != null) {
			// Selection bounds reach the edit history only when the row has a callback and a table
			// block and the page has an edit history.
			if (row.tableBlock != null) {
				PageEditorLayout page = callback.editor;
				PageEditHistory history = page.editHistory;
				if (history != null) {
					history.onBoundsChanged(start, end);
				}
			}
		}
	}
}
