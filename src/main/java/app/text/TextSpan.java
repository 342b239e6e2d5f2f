package app.text;

/** A span of text between start (inclusive) and end (exclusive). */
public class TextSpan {
    public int start;
    public int end;
}
