package app.cyrimex;

/**
 * The block menu of the page editor opened for one block: what to add to it or do with it.
 * {@code index} is the item of the block the menu is for, -1 for the whole block.
 */
public final class BlockMenuDelegate {
    public final PageEditorLayout editor;
    public final PageBlockHolder block;
    public final int index;

    public BlockMenuDelegate(PageEditorLayout editor, PageBlockHolder block, int index) {
        this.editor = editor;
        this.block = block;
        this.index = index;
    }
}
