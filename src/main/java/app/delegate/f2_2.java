package app.delegate;

/** A view that can be asked to redraw. */
public interface f2_2 {
    void invalidateView();
}
