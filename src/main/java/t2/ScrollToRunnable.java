/*
 * Runs a deferred editor action chosen by kind; only kind 12 is handled, with target as the page
 * layout and arg as the saved selection. It walks the page's blocks to the first one whose id
 * equals the selection's row id, asks the screen to show that block's whole view, then focuses the
 * block's editable field and restores the caret range. Any other kind does nothing.
 */
package t2;

import android.view.View;
import android.widget.EditText;

import app.cyrimex.BlockRowView;
import app.cyrimex.PageBlockHolder;
import app.cyrimex.PageEditorLayout;
import app.cyrimex.PageTextBlockView;
import app.cyrimex.SelectionRange;
import app.cyrimex.TableRowView;

/** Deferred editor actions. Kind 12: bring the block of a restored selection into view and put the caret back. */
public final class ScrollToRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ScrollToRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                PageEditorLayout page = (PageEditorLayout) target;
                SelectionRange range = (SelectionRange) arg;
                // Stops at the first matching block; when no block matches, the loop ends and
                // nothing changes.
                for (PageBlockHolder holder : page.blocks) {
                    if (holder.id != range.rowId) {
                        continue;
                    }
                    View view = page.findBlockView(holder);
                    // Each block view type exposes a different field, body text, table title or
                    // caption; any other view leaves no caret to restore.
                    EditText field = null;
                    if (view instanceof PageTextBlockView) {
                        field = ((PageTextBlockView) view).getEditText();
                    } else if (view instanceof TableRowView) {
                        field = ((TableRowView) view).getTitleEditText();
                    } else if (view instanceof BlockRowView) {
                        field = ((BlockRowView) view).getCaptionEditText();
                    }
                    // A null view also leaves field null, so a matched block without a view
                    // changes nothing.
                    if (view != null) {
                        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()));
                    }
                    if (field != null) {
                        int length = field.length();
                        field.requestFocus();
                        // Both ends are clamped to 0..length; for example start 5 and end 12 on 8
                        // characters become 5..8.
                        field.setSelection(Math.max(0, Math.min(range.start, length)), Math.max(0, Math.min(range.end, length)));
                    }
                    return;
                }
                return;
            }
        }
    }
}
