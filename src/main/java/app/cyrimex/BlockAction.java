package app.cyrimex;

import android.view.View;

/**
 * Deferred work on one block of the page editor. Kind 24: show the block and put the caret at its start;
 * 25: the code block gets no language (the code-language menu's first row).
 */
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
            case 25:
                setLanguage(editor, block, null);
                return;
        }
    }

    /** Sets the language of the preformatted block, records the change in the history and redraws the page. */
    public static void setLanguage(PageEditorLayout editor, PageBlockHolder block, String language) {
        if (!(block.pageBlock instanceof org.telegram.tgnet.tl.TL_iv.pageBlockPreformatted)) {
            return;
        }
        ((org.telegram.tgnet.tl.TL_iv.pageBlockPreformatted) block.pageBlock).language = language;
        if (editor.editHistory != null) {
            editor.editHistory.flush();
            editor.editHistory.commitNow();
        }
        editor.adapter.onContentChanged();
        editor.adapter.rebuild(false);
    }
}
