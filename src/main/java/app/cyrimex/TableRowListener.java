package app.cyrimex;

/** Ties a table row view to its editor: a changed row is recorded and the screen told. */
public final class TableRowListener {
    public final PageEditorLayout editor;

    public TableRowListener(PageEditorLayout editor) {
        this.editor = editor;
    }

    public void onRowChanged() {
        PageEditorLayout.notifyTextChanged(editor);
    }
}
