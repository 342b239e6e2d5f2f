package app.cyrimex;

/** Where a table view of the page editor reports its changes. */
public class TableRowCallback {
    public final PageEditorLayout editor;

    public TableRowCallback(PageEditorLayout editor) {
        this.editor = editor;
    }

    /** A cell's text changed: record it for undo and tell the screen. */
    public void onTableChanged() {
        PageEditorLayout.notifyTextChanged(editor);
    }
}
