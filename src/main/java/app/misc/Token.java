package app.misc;

/** A handle given out for a held resource, released once. */
public final class Token {
}
