package org.telegram.ui.Components;

/** A search panel: its status view, its empty view, and the results it shows. */
public class SearchPanel {
    public static final int UPDATE_TYPE_ON_SCROLL = 1;

    /** Shows a search state (searching, nothing found, ...). */
    public static class StatusView {
        public int state = -1;

        public void showState(int state) {
            this.state = state;
        }
    }

    /** The view shown when there is nothing to show. */
    public static class EmptyView {
        public boolean visible = true;

        public void setVisible(boolean visible, boolean animated) {
            this.visible = visible;
        }
    }

    public final StatusView statusView = new StatusView();
    public final EmptyView emptyView = new EmptyView();
    public int resultsUpdates;

    public void updateResults(boolean animated) {
        resultsUpdates++;
    }
}
