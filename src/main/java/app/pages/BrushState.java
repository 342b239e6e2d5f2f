package app.pages;

/** The paint screen's current brush settings. */
public class BrushState {
    public float size;
}
