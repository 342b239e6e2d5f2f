/*
 * Edits one button, chosen by index, in a page button row of the editor. saveButton and
 * removeButton both flush the edit history before changing the row. Afterwards they call the
 * saver, commit the history at once and report a content change. An index inside the row's list
 * edits that button; any other index means adding a new one.
 */
package app.cyrimex;

import android.text.TextUtils;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public final class PageButtonEditor {
    public final PageEditorLayout page;
    public final PageBlockHolder block;
    public final int buttonIndex;
    
    public PageButtonEditor(PageEditorLayout page, PageBlockHolder h, int idx) {
        this.page = page;
        block = h; buttonIndex = idx;
    }
    
    public TL_iv.pageBlockButtonRow getButtonRow() {
        if (block != null && block.pageBlock instanceof TL_iv.pageBlockButtonRow) {
            return (TL_iv.pageBlockButtonRow) block.pageBlock;
        }
        return null;
    }
    
    public boolean hasButton() {
        TL_iv.pageBlockButtonRow row = getButtonRow();
        // True only when the block is a button row and the index lies in 0..size-1.
        return row != null && buttonIndex >= 0 && buttonIndex < row.buttons.size();
    }
    
    public void saveButton(String label, TL_keyboard.InlineButtonType type) {
        // Nothing is saved for an empty label or for a type that InlineButtonSpan.isLinkType
        // rejects.
        if (TextUtils.isEmpty(label) || !InlineButtonSpan.isLinkType(type)) return;
        TL_iv.pageBlockButtonRow row = getButtonRow();
        if (row == null) return;
        final boolean edit = buttonIndex >= 0 && buttonIndex < row.buttons.size();
        // New buttons stop at eight per row, but editing still works on a full row. For example,
        // index 2 in a row of 8 updates that button.
        if (!edit && row.buttons.size() >= 8) return; // max reached
        
        PageEditHistory pt = page.editHistory;
        if (pt != null) pt.flush();
        
        TL_keyboard.PageButton button = edit ? row.buttons.get(buttonIndex) : new TL_keyboard.PageButton();
        button.text = PageTextUtils.toRichText(label);
        button.type = type;
        // An existing style is kept; a style is created only when it is missing.
        if (button.style == null) {
            button.style = new TL_keyboard.RichButtonStyle();
        }
        
        // New buttons are appended at the end, so a new button's index equals the old size.
        if (!edit) row.buttons.add(button);
        
        page.saver.Q(false);
        PageEditHistory pt2 = page.editHistory;
        if (pt2 != null) pt2.commitNow();
        page.actions.onContentChanged();
    }
    
    public void removeButton() {
        TL_iv.pageBlockButtonRow row = getButtonRow();
        // An index out of range, including a negative one, leaves the row unchanged and records
        // nothing in the history.
        if (row == null || buttonIndex < 0 || buttonIndex >= row.buttons.size()) return;
        
        PageEditHistory pt = page.editHistory;
        if (pt != null) pt.flush();
        
        row.buttons.remove(buttonIndex);
        
        page.saver.Q(false);
        PageEditHistory pt2 = page.editHistory;
        if (pt2 != null) pt2.commitNow();
        page.actions.onContentChanged();
    }
}
