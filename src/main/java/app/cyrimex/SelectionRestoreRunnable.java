/*
 * Posted by TableCellEditCallback when a range is selected inside a table cell; when run, it
 * offers the selection to the SelectionCell and, if accepted, collapses the edit text to a caret
 * at position.
 */
package app.cyrimex;

import org.telegram.ui.Cells.SelectionCell;

public final class SelectionRestoreRunnable implements Runnable {

	public final TableCellEditCallback callback;
	public final EditText2 editText;
	public final int position;
	public final SelectionCell selection;
	public final int start;
	public final int end;

	public SelectionRestoreRunnable(
		TableCellEditCallback callback, EditText2 editText, int pos,
		SelectionCell selection, int start, int end
	) {
		this.callback = callback;
		this.editText = editText;
		this.position = pos;
		this.selection = selection;
		this.start = start;
		this.end = end;
	}

	@Override
	public final void run() {
		TableRowView view = this.callback.editor;
		EditText2 etext = this.editText;
		// Skips the handoff if the text has shrunk below position or the range has already
		// collapsed.
		if (etext.length() >= this.position) {
			if (etext.getSelectionStart() != etext.getSelectionEnd()) {
				// Arguments arrive as built by TableCellEditCallback: start is the cell index, end
				// the selection start and position the selection end. Raising
				// ignoreSelectionChange stops the caret move from posting this runnable again.
				if (this.selection.requestSelection(view, this.start, this.end, this.position)) {
					view.ignoreSelectionChange = true;
					etext.setSelection(this.position);
					view.ignoreSelectionChange = false;
				}
			}
		}
	}
}
