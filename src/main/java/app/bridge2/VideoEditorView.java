package app.bridge2;

/** The video editor: whether the entry has edits, and the paint layer. */
public class VideoEditorView extends EditorView {
    /** The paint layer's drawing. */
    public static class Painting {
        public boolean hasChanges;
    }

    /** The paint layer of the editor. */
    public static class PaintView {
        public final Painting painting = new Painting();

        public Painting getPainting() {
            return painting;
        }
    }

    public final PaintView paintView = new PaintView();
    public boolean edited;

    public boolean hasEdits() {
        return edited;
    }
}
