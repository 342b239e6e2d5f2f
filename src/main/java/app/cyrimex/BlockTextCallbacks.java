/*
 * Connects the edit field of a PageEditorCell that holds a details block to its host and editor.
 * Text changes rewrite the details title and schedule a history commit. Enter opens the details
 * block and may post an action for a hidden following block. Deleting in an empty field, or a
 * remove request, drops the block. A selected range posts a deferred action for the editor's text
 * selection helper. Handlers that reach the editor return early when the cell has no host.
 */
package app.cyrimex;

import android.text.Editable;

import java.util.ArrayList;

import org.telegram.messenger.DeferredAction;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.SelectionCell;

public final class BlockTextCallbacks implements EditTextCallbacks {
    
    public final PageEditorCell owner;
    public BlockTextCallbacks(PageEditorCell owner) { this.owner = owner; }
    
    @Override public final boolean onDeleteAtStart(EditText2 e) {
        if (owner.host == null || owner.block == null) return false;
        // Only an empty field removes the block, and true is returned only in that case.
        if (e.length() == 0) {
            owner.host.removeBlock(owner.block);
            return true;
        }
        return false;
    }
    
    @Override public final boolean onDeleteForward(EditText2 e) { return false; }
    
    @Override public final void onPasteText(CharSequence text) {
        if (owner.host == null) return;
        // Null or empty pastes are ignored. Other text reaches the editor as a plain String, so
        // any spans on the pasted text are dropped.
        if (text != null && text.length() > 0) {
            owner.host.editor.insertText(text.toString());
        }
    }
    
    @Override public final void onSelectionChanged(EditText2 et, int start, int end) {
        if (owner.ignoreSelectionChange) return;
        // A bare caret, where start equals end, posts nothing; only a real range such as 3..8 goes
        // on.
        if (start == end) return;
        EditorCellDelegate host = owner.host;
        if (host == null) return;
        SelectionCell selHelper = host.editor.getTextSelectionHelper();
        if (selHelper == null) return;
        // Nothing is posted when the helper is already selecting in this cell.
        if (selHelper.isInSelectionMode() && selHelper.selectedOwner == owner) return;
        // Posting to the cell runs the helper work after the current selection event has finished.
        owner.post(new DeferredAction(this, et, end, selHelper, start, 7));
    }

    @Override public final void onSelectionRange(int start, int end) { }

    @Override public final void onEnter(EditText2 e) {
        EditorCellDelegate host = owner.host;
        if (host == null || owner.block == null) return;
        PageEditorLayout r = host.editor;
        ArrayList<PageBlockHolder> blocks = r.blocks;
        int idx = blocks.indexOf(owner.block);
        // A block that is no longer in the editor's list is ignored.
        if (idx < 0) return;
        
        final int next = idx + 1;

        // Make sure the details block is expanded
        TL_iv.pageBlockDetails details = (TL_iv.pageBlockDetails) owner.block.pageBlock;
        if (!details.open) {
            details.open = true;
            // The saver is called only when the flag actually flips, so pressing Enter on a block
            // that is already open skips it.
            r.saver.Q(true);
        }
        
        // The post happens only when a following block exists, is not visible and is a text block.
        // For example, a block at index 4 in a list of six checks index 5.
        if (next < blocks.size() && !blocks.get(next).visible
                && !PageEditorLayout.isNonTextBlock(blocks.get(next))) {
            PageBlockHolder nextHolder = blocks.get(next);
            r.post(new BlockAction(r, nextHolder, 24));
        }
    }

    @Override public final void onTextChanged(Editable text) {
        PageBlockHolder h = owner.block;
        if (h != null) {
            // Every edit marks the block focused and copies the cell's highlighted setting into
            // pressed.
            h.focused = true;
            h.pressed = owner.settings.highlighted;
        }

        // Update the title of the details block
        if (h != null && h.pageBlock instanceof TL_iv.pageBlockDetails) {
            TL_iv.pageBlockDetails d = (TL_iv.pageBlockDetails) h.pageBlock;
            // The title is rebuilt from the whole Editable on each change.
            d.title = PageTextUtils.toRichText(text);
        }

        EditorCellDelegate host = owner.host;
        if (host != null && owner.block != null) {
            PageEditorLayout r = host.editor;
            PageEditHistory pt = r.editHistory;
            if (pt != null) {
                // Typing only schedules a commit, unlike the flush and commitNow pair used for
                // single edits such as button changes.
                pt.scheduleCommit();
            }
            r.actions.onContentChanged();
        }
    }

    @Override public final void onRemoveRequested() {
        EditorCellDelegate host = owner.host;
        if (host != null && owner.block != null) {
            host.removeBlock(owner.block);
        }
    }

    @Override public final boolean handleBack() {
        EditorCellDelegate host = owner.host;
        if (host != null && owner.block != null) {
            return host.editor.handleBack();
        }
        return false;
    }

    @Override public final boolean onNavigate(boolean last) { return false; }

    @Override public final void onFocused(EditText2 et) {
        EditorCellDelegate host = owner.host;
        if (host == null) return;
        PageEditorLayout r = host.editor;
        // The editor records this field as focused before its actions are told about the
        // selection, with reverse passed as true.
        PageEditorLayout.setFocusedEditText(r, et);
        r.actions.onSelectionChanged(et, true);
    }
}
