package app.adapter;

/** Re-reads what a view shows when its visibility changes. */
public interface VisibilityHelper {
    void update();
}
