package app.cyrimex;

/** Edits the link of a text span in a page block. */
public class LinkEditor {
}
