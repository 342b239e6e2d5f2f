package app.bridge2;

import app.stars.StarsBalanceFragment;

/** A screen's deferred refresh (kind 22: the stars balance screen opens its sliding panel again after its rows were rebuilt). */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 22) {
            StarsBalanceFragment fragment = (StarsBalanceFragment) target;
            if (fragment.slidingLayout != null) {
                fragment.slidingLayout.expand();
            }
        }
    }
}
