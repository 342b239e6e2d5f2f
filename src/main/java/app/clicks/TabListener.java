/*
 * Reacts to a picked tab: for kind 18 it scrolls the share screen's grid to the section's first
 * position and marks that tab selected; other kinds do nothing.
 */
package app.clicks;

import app.reveals.ShareThemeFragment;
import app.reveals.TabsView;
import app.reveals.ThemeGridView;

import org.telegram.messenger.Utilities;

/** A tab was picked; kind 18: the share screen's grid scrolls to that section. */
public final class TabListener implements Utilities.Callback<Integer> {
    public final int kind;
    public final Object target;
    public final Object tabs;

    public TabListener(int kind, Object target, Object tabs) {
        this.kind = kind;
        this.target = target;
        this.tabs = tabs;
    }

    @Override
    public void run(Integer section) {
        if (kind == 18) {
            ShareThemeFragment fragment = (ShareThemeFragment) target;
            ThemeGridView grid = fragment.gridView;
            // The check skips the scroll when the grid is missing or the section lies outside
            // sectionStarts (section 3 with two starts); the tab is still selected below.
            if (grid != null && section >= 0 && section < grid.sectionStarts.length) {
                grid.scrollToPosition(grid.sectionStarts[section]);
            }
            ((TabsView) tabs).select(section);
        }
    }
}
