package app.reveals;

/** The grid scrolled: the footer's shadow and the tabs are redrawn over it. */
public class GridScrollListener implements Runnable {
    public final ShareThemeFragment fragment;
    public final ThemeGridView grid;

    public GridScrollListener(ShareThemeFragment fragment, ThemeGridView grid) {
        this.fragment = fragment;
        this.grid = grid;
    }

    @Override
    public void run() {
        if (fragment.footerView != null) {
            fragment.footerView.invalidate();
        }
        if (fragment.headerView != null) {
            fragment.headerView.getTabs().invalidate();
        }
    }
}
