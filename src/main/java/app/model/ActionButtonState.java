package app.model;

/** What a floating action button shows: its counter, whether it is pinned and whether it is active. */
public final class ActionButtonState {
    public int count;
    public boolean pinned;
    public boolean active;
}
