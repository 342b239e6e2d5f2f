package app.text;

/** One laid-out line of a message text: its box inside the text block and where it starts. */
public final class TextLine {
    public float left;
    public float top;
    public float width;
    public int height;
    public int start;
    public int end;
}
