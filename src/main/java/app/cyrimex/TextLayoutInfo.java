/*
 * Supplies a text selection helper with the layout and position of a PageEditorCell's text. The
 * text is the formatted title of the cell's details block, or an empty string for any other block.
 * The layout, x and y come from construction, and the row is always 0.
 */
package app.cyrimex;

import android.graphics.Rect;
import android.text.Layout;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextLayoutProvider;

public final class TextLayoutInfo implements TextLayoutProvider {
    
    public final Layout layout;
    public final int left, top;
    public final PageEditorCell owner;
    public TextLayoutInfo(PageEditorCell owner, Layout layout, int left, int top) {
        this.owner = owner;
        this.layout = layout;
        this.left = left;
        this.top = top;
    }
    
    @Override public final CharSequence getText() {
        PageBlockHolder b = owner.block;
        if (b != null && b.pageBlock instanceof TL_iv.pageBlockDetails) {
            TL_iv.pageBlockDetails d = (TL_iv.pageBlockDetails) b.pageBlock;
            // Formatted anew on each call, so the result follows later edits to the title.
            return PageTextUtils.getFormattedText(d.title, null, true);
        }
        return "";
    }
    
    @Override public final CharSequence getPrefix() { return null; }
    @Override public final int getX() { return left; }
    @Override public final int getY() { return top; }
    @Override public final int getRow() { return 0; }

    @Override public final Layout getLayout() { return layout; }
    /**
     * Always null, while getLayout() returns the layout given at construction.
     */
    @Override public final Rect getBounds() { return null; }
}
