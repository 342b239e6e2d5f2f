package app.cyrimex;

/** Ties an editor cell (a details block title) to its page editor. */
public class EditorCellDelegate {
    public final PageEditorLayout editor;

    public EditorCellDelegate(PageEditorLayout editor) {
        this.editor = editor;
    }

    /** Takes the block out of the page. */
    public void removeBlock(PageBlockHolder block) {
        if (editor.blocks.remove(block)) {
            editor.adapter.rebuild(true);
            PageEditorLayout.notifyTextChanged(editor);
        }
    }
}
