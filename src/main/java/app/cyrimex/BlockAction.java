package app.cyrimex;

import android.view.View;

/** Deferred work on one block of the page editor. Kind 24: show the block and put the caret at its start. */
public final class BlockAction implements Runnable {
    public final PageEditorLayout editor;
    public final PageBlockHolder block;
    public final int kind;

    public BlockAction(PageEditorLayout editor, PageBlockHolder block, int kind) {
        this.editor = editor;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24: {
                block.visible = true;
                View view = editor.findBlockView(block);
                if (view instanceof PageTextBlockView) {
                    view.setVisibility(View.VISIBLE);
                    PageTextBlockView textView = (PageTextBlockView) view;
                    textView.focusEditText();
                    textView.getEditText().setSelection(0);
                }
                return;
            }
        }
    }
}
