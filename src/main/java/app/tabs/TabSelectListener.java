package app.tabs;

import androidx.recyclerview.widget.RecyclerView;

import app.reveals.TabsView;
import app.reveals.ThemeGridView;

/** Keeps tabs on the list's sections; kind 3: the share screen's grid marks the tab of the first visible row's section. */
public final class TabSelectListener extends v4.s0_2 {
    public final int kind;
    public final Object target;
    public final TabsView tabs;

    public TabSelectListener(int kind, Object target, TabsView tabs) {
        this.kind = kind;
        this.target = target;
        this.tabs = tabs;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        if (kind != 3 || !(recyclerView instanceof ThemeGridView) || recyclerView.getChildCount() == 0) {
            return;
        }
        ThemeGridView grid = (ThemeGridView) recyclerView;
        int position = RecyclerView.R(grid.getChildAt(0));
        int section = grid.sectionOf(Math.max(0, position));
        if (grid.tabsCallback != null) {
            grid.tabsCallback.run(section);
        } else {
            tabs.select(section);
        }
    }
}
