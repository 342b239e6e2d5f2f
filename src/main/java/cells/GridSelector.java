package cells;

/** The selection mark of a grid item; a(active, animated) sets it. */
public class GridSelector {
    public boolean active;
    public boolean animated;

    public void a(boolean active, boolean animated) {
        this.active = active;
        this.animated = animated;
    }
}
