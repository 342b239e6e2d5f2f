package app.cyrimex;

/** Holds the text block whose second (caption) field a selection handoff moves the caret in. */
public class TextSpanStyleHolder {
    public PageTextBlockView block;
}
