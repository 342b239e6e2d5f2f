package app.text;

/** A character offset touched in a message text; forced asks to open the link without asking. */
public final class TouchPosition {
    public final int offset;
    public boolean forced;

    public TouchPosition(int offset) {
        this.offset = offset;
    }
}
