/*
 * Click listener for a button row: once the row has both a callback and a block, it switches the
 * editor out of active editing and asks the editor's delegate to show the block menu anchored at
 * the clicked view.
 */
package app.cyrimex;

import android.view.View;

public final class PageMenuClickListener implements View.OnClickListener {

	public final int type;
	public final PageButtonRow owner;

	public PageMenuClickListener(PageButtonRow menuRow, int type) {
		this.type = type;
		this.owner = menuRow;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			default:
			// Default, 0 and 1 all run the same steps; the callback is cast to EditorBlockCallback
			// to reach the editor, and the menu delegate is built with -1 as its third argument.
			case 0: {
				PageButtonRow dialogView = this.owner;
				BlockCallback callback = dialogView.callback;
				if (callback != null) {
					PageBlockHolder holder = dialogView.block;
					if (holder != null) {
						PageEditorLayout editor = ((EditorBlockCallback) callback).editor;
						editor.setEditingActive(false);
						editor.delegate.showBlockMenu(new BlockMenuDelegate(editor, holder, -1), view);
					}
				}
				break;
			}

			case 1: {
				PageButtonRow dialogView = this.owner;
				BlockCallback callback = dialogView.callback;
				if (callback != null) {
					PageBlockHolder holder = dialogView.block;
					if (holder != null) {
						PageEditorLayout editor = ((EditorBlockCallback) callback).editor;
						editor.setEditingActive(false);
						editor.delegate.showBlockMenu(new BlockMenuDelegate(editor, holder, -1), view);
					}
				}
				break;
			}
		}
	}
}
