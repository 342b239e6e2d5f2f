package app.clicks;

/** What the typeface chosen on the typeface screen is applied to. */
public interface FontHolder {
}
