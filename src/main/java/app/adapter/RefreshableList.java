package app.adapter;

/** A list that reloads its rows on refresh. */
public interface RefreshableList {
    void refresh();
}
