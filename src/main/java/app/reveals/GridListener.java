/*
 * Receives the index of the section the grid now shows and selects the tab at that same index, so
 * section and tab indices must line up one to one.
 */
package app.reveals;

import org.telegram.messenger.Utilities;

/** The grid shows another section: its tab is marked. */
public class GridListener implements Utilities.Callback<Integer> {
    public final ShareThemeFragment fragment;
    public final ThemeGridView grid;
    public final TabsView tabs;

    public GridListener(ShareThemeFragment fragment, ThemeGridView grid, TabsView tabs) {
        this.fragment = fragment;
        this.grid = grid;
        this.tabs = tabs;
    }

    @Override
    public void run(Integer section) {
        tabs.select(section);
    }
}
