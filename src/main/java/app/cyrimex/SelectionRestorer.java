/*
 * Runnable that finds the view of a block in the page editor, focuses its edit field and puts the
 * caret at a stored index, clamped to the text length. Modes 0 and 1 accept a null block and then
 * do nothing. Mode 4 and any other mode pass the block straight to findBlockView. Nothing happens
 * when the found view is not a PageTextBlockView.
 */
package app.cyrimex;

import android.view.View;

import org.telegram.ui.Components.EditTextBoldCursor;

public final class SelectionRestorer implements Runnable {
    
    public final int mode;
    public final PageEditorLayout page;
    public final PageBlockHolder block;
    public final int index;
    
    public SelectionRestorer(PageEditorLayout page,
            PageBlockHolder block, int sel, int mode) {
        this.mode = mode;
        this.page = page;
        this.block = block;
        this.index = sel;
    }
    
    @Override
    public final void run() {
        switch (mode) {
            case 0: case 1: {
                View view = block == null ? null : page.findBlockView(block);
                if (view instanceof PageTextBlockView) {
                    PageTextBlockView v = (PageTextBlockView) view;
                    v.focusEditText();
                    // For example, index 40 in a 25-character field puts the caret at 25.
                    final int length = v.getEditText().length();
                    v.getEditText().setSelection(Math.min(index, length));
                }
                break;
            }
            default: {
                View view = page.findBlockView(block);
                if (view instanceof PageTextBlockView) {
                    PageTextBlockView v = (PageTextBlockView) view;
                    v.focusEditText();
                    final int length = v.getEditText().length();
                    // Clamped to 0..length, so -3 becomes 0, and 40 in a 25-character field
                    // becomes 25.
                    v.getEditText().setSelection(Math.max(0, Math.min(index, length)));
                }
                break;
            }
            // The order of cases in a switch does not matter: mode 4 reaches this case even though
            // it is listed after default.
            case 4: {
                View view = page.findBlockView(block);
                if (view instanceof PageTextBlockView) {
                    PageTextBlockView v = (PageTextBlockView) view;
                    v.focusEditText();
                    EditTextBoldCursor e = v.getEditText();
                    final int length = v.getEditText().length();
                    e.setSelection(Math.max(0, Math.min(index, length)));
                }
                break;
            }
        }
    }
}
