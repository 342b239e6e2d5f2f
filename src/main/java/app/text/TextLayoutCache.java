package app.text;

import java.util.ArrayList;

/** The laid-out lines of a message text and where the text block sits in its cell. */
public final class TextLayoutCache {
    public final ArrayList<TextLine> lines = new ArrayList<>();
    public float offsetX;
    public float offsetY;

    /** The line holding the touched offset, or null. */
    public TextLine findLine(TouchPosition position) {
        if (position == null) {
            return null;
        }
        for (TextLine line : lines) {
            if (position.offset >= line.start && position.offset < line.end) {
                return line;
            }
        }
        return null;
    }
}
