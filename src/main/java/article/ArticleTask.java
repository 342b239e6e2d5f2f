/*
 * Runnable that, when run, sets the editor's focused block to the block it was built with.
 */
package article;

import app.cyrimex.PageBlockHolder;

/** kind 26: focus the block just added to the editor. */
public final class ArticleTask implements Runnable {
    public final ArticleEditorView editor;
    public final PageBlockHolder block;
    public final int kind;

    public ArticleTask(ArticleEditorView editor, PageBlockHolder block, int kind) {
        this.editor = editor;
        this.block = block;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind leaves the editor unchanged; running it again has the same effect.
        if (kind == 26) {
            editor.focusedBlock = block;
        }
    }
}
