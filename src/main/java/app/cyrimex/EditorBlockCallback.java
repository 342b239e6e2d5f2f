package app.cyrimex;

/** Block callback of a block view shown in the page editor. */
public class EditorBlockCallback implements BlockCallback {
    public final PageEditorLayout editor;

    public EditorBlockCallback(PageEditorLayout editor) {
        this.editor = editor;
    }
}
