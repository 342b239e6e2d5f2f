package app.slide;

/** Where a two-page slide stands: the page shown (0 or 1) and how far the move to the other has gone. */
public final class PageState {
    public int position;
    public float progress;

    public PageState(int position, float progress) {
        this.position = position;
        this.progress = progress;
    }
}
