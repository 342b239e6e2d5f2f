package app.pages;

/** Edits a shape on the paint canvas; commitBounds takes the shape's final bounds. */
public class ShapeEditor {
    /** The undo action waiting for the next commit (null: none). */
    public Runnable pendingAction;
    public SelectionBounds committedBounds;
    public int committedShape;
    public Runnable committedAction;

    /** Fixes the shape of the type at bounds; action (if any) undoes it. */
    public void commitBounds(SelectionBounds bounds, int shapeType, Runnable action) {
        committedBounds = bounds;
        committedShape = shapeType;
        committedAction = action;
    }
}
