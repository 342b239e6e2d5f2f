package app.clicks;

/** A view drawn with an outline of adjustable width. */
public class OutlineView {
    public float outlineWidth;

    public void setOutlineWidth(float width) {
        outlineWidth = width;
    }
}
