package app.cyrimex;

/** Holds the text block whose main field a selection handoff moves the caret in. */
public class TextSpanHolder {
    public PageTextBlockView block;
}
