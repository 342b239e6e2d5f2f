package app.adapter;

/** Hears a view's visibility change, and updates the buttons that depend on its state. */
public interface StateCallback {
    void onVisibilityChanged(boolean visible);

    void updateButtons();
}
