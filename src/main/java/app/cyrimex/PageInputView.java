/*
 * Connects the page editor's input view to PageEditorLayout. It stores touch positions on the
 * layout, reports the layout's paddings, forwards change and layout callbacks, and inserts the
 * text returned by r() into the page. j() compares several input fields against the last block's
 * content.
 */
package app.cyrimex;

import java.util.ArrayList;

import org.telegram.ui.Cells.j9_2;

/**
 * Input view of the page editor; forwards its callbacks to the PageEditorLayout
 * and the PageActions listener.
 */
public final class PageInputView extends j9_2 {
    public final PageEditorLayout pageView;
    public final PageActions listener;

    public PageInputView(PageEditorLayout parent, PageActions editorListener) {
        pageView = parent;
        listener = editorListener;
    }

    @Override
    public final boolean J() {
        return a0() || pageView.isEditing();
    }

    @Override
    public final void K(final float x, final float y) {
        // The point is only stored on the layout; nothing else handles it here.
        pageView.touchDown = true;
        pageView.touchX = x;
        pageView.touchY = y;
    }

    @Override
    public final int p() {
        return pageView.getPaddingTop();
    }

    @Override
    public final int o() {
        return pageView.getPaddingBottom();
    }

    /**
     * Returns false only when the cursor is collapsed at the end of the last block.
     */
    @Override
    public final boolean j() {
        final PageInputView input = pageView.inputView;

        final ArrayList<PageBlockHolder> blocks = pageView.blocks;

        // An empty page, or any state outside selection mode, returns true.
        if (blocks.isEmpty()) {
            return true;
        }

        if (!input.isInSelectionMode()) {
            return true;
        }

        // A nonzero p0 or q0, or a positive r0, also returns true.
        if (input.p0 != 0 || input.q0 != 0) {
            return true;
        }

        final int composing = input.r0;

        if (composing > 0) {
            return true;
        }

        final int last = blocks.size() - 1;

        // s0 must equal the last index; with 3 blocks, only s0 == 2 continues.
        if (input.s0 != last) {
            return true;
        }

        final PageBlockHolder holder = blocks.get(last);

        final String text;
        if (PageTextBlockView.isText(holder.pageBlock)) {
            text = PageTextUtils.plainText(PageTextBlockView.extractText(holder.pageBlock));
        } else {
            text = "";
        }
        // kind is 1 when the last block has plain text, and 0 when it is empty or not a text
        // block. t0 must match kind.
        final int kind = text.isEmpty() ? 0 : 1;

        if (input.t0 != kind) {
            return true;
        }

        int length;
        // The length comes from the plain text when there is some, otherwise from rawText. For
        // text "Hello" it is 5, so u0 of 5 or more returns false and u0 of 4 returns true.
        if (kind == 1) {
            length = text.length();
        } else {
            length = PageTextBlockView.rawText(holder.pageBlock).length();
        }

        if (input.u0 < length) {
            return true;
        }

        return false;
    }

    @Override
    public final void F() {
        // The parent's handling runs before the listener refreshes its layout.
        super.F();
        listener.refreshLayout();
    }

    @Override
    public final void H() {
        pageView.onInputChanged();
    }

    @Override
    public final boolean C() {
        PageEditorLayout page = pageView;
        CharSequence text = page.inputView.r();
        if (text != null && text.length() != 0) {
            // Null or empty text is not inserted, and true is returned either way.
            page.insertText(text);
        }
        return true;
    }

    @Override
    public final void D() {
        PageEditorLayout page = pageView;
        CharSequence text = page.inputView.r();
        if (text != null && text.length() > 0) {
            page.insertText(text);
        }
        // Unlike C(), D() always dismisses the input, even when nothing was inserted.
        page.dismissInput();
    }
}
