package app.cyrimex;

/** Ties a list block view to its editor. */
public final class ListBlockListener {
    public final PageEditorLayout editor;

    public ListBlockListener(PageEditorLayout editor) {
        this.editor = editor;
    }
}
