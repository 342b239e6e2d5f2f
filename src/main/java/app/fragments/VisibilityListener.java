package app.fragments;

/** Told when a view is shown or hidden. */
public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
