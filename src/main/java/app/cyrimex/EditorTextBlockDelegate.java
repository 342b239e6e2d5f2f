package app.cyrimex;

/** Text block delegate of a block shown in the page editor. */
public final class EditorTextBlockDelegate implements TextBlockDelegate {
    public final PageEditorLayout editor;

    public EditorTextBlockDelegate(PageEditorLayout editor) {
        this.editor = editor;
    }
}
