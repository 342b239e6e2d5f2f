package app.pages;

/** Holds the animator running for a view, if any. */
public final class AnimatorHolder {
    public Object animator;
}
