package app.cyrimex;

/** Receives the edits of a text block. */
public interface TextBlockDelegate {
}
