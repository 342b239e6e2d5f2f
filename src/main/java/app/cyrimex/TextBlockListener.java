package app.cyrimex;

/** Ties a text block view to its editor. */
public final class TextBlockListener {
    public final PageEditorLayout editor;

    public TextBlockListener(PageEditorLayout editor) {
        this.editor = editor;
    }
}
