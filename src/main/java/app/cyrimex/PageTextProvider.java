/*
 * Exposes one prebuilt text Layout at a fixed left and top through TextLayoutProvider, with no
 * bounds, no prefix and row 0.
 */
package app.cyrimex;

import android.graphics.Rect;
import android.text.Layout;

import org.telegram.ui.Cells.TextLayoutProvider;

public final class PageTextProvider implements TextLayoutProvider {
    public final PageTextLayoutSource owner;
    public final Layout layout;
    public final int left;
    public final int top;

    public PageTextProvider(PageTextLayoutSource pageTextLayoutSource, Layout layout, final int left, final int top) {
        this.owner = pageTextLayoutSource;
        this.layout = layout;
        this.left = left;
        this.top = top;
    }

    @Override
    public final Layout getLayout() {
        return layout;
    }

    @Override
    public final Rect getBounds() {
        return null;
    }

    @Override
    public final CharSequence getPrefix() {
        return null;
    }

    @Override
    public final int getRow() {
        return 0;
    }

    @Override
    public final CharSequence getText() {
        // The text is read on every call from the caption of the parent's current block, not from
        // the stored layout. It therefore follows whichever block is current, and any missing link
        // in that chain yields an empty string.
        PageBlockHolder pageBlockHolder = owner.parent.getCurrentBlockHolder();
        if(pageBlockHolder == null || pageBlockHolder.pageBlock == null || pageBlockHolder.pageBlock.caption == null || pageBlockHolder.pageBlock.caption.text == null) {
            return "";
        }
        return PageTextUtils.getFormattedText(pageBlockHolder.pageBlock.caption.text, null, true);
    }

    @Override
    public final int getX() {
        return this.left;
    }

    @Override
    public final int getY() {
        return this.top;
    }
}
