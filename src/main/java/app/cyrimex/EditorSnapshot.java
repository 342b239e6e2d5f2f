package app.cyrimex;

/** A state of the page editor kept by the undo history: its blocks and the focused selection. */
public final class EditorSnapshot {
    public final BlockSnapshot[] blocks;
    public final SelectionRange selection;

    public EditorSnapshot(BlockSnapshot[] blocks, SelectionRange selection) {
        this.blocks = blocks;
        this.selection = selection;
    }
}
