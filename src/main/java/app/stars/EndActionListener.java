package app.stars;

/** Ends a cross-fade of the stars balance screen's panels: the panel (0 buy, 1 stats) that faded out is hidden. */
public final class EndActionListener implements Runnable {
    public final StarsBalanceFragment fragment;
    public final boolean revenue;
    public final int panel;

    public EndActionListener(StarsBalanceFragment fragment, boolean revenue, int panel) {
        this.fragment = fragment;
        this.revenue = revenue;
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel == 0) {
            fragment.buyPanel.setVisibility(revenue ? android.view.View.GONE : android.view.View.VISIBLE);
        } else {
            fragment.statsPanel.setVisibility(revenue ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
