package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.FrameLayout;

/** A row of the wallet's list that can be swiped aside; while swiped (swipeProgress > 0) or active it is not selectable. */
public class WalletItemView extends FrameLayout {

    /** Whether the row is busy (e.g. its action is running). */
    public static class State {
        public boolean active;

        public boolean isActive() {
            return active;
        }
    }

    public final State state = new State();
    /** How far the row is swiped, 0 (in place) to 1. */
    public float swipeProgress;

    public WalletItemView(Context context) {
        super(context);
    }
}
