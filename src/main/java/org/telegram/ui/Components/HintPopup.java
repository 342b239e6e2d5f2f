package org.telegram.ui.Components;

import android.view.View;

/**
 * A hint shown next to an anchor view (a link preview offered for in-app opening): its offset,
 * the anchor it was made for, the action a tap runs and an optional overlay.
 */
public class HintPopup {
    public final int currentAccount;
    public final View defaultAnchorView;
    public View anchorView;
    public int offsetX;
    public int offsetY;
    public boolean enabled = true;
    public Runnable pendingAction;
    public OverlayController overlay;
    public boolean shown;

    public HintPopup(int currentAccount, View anchorView) {
        this.currentAccount = currentAccount;
        this.defaultAnchorView = anchorView;
        this.anchorView = anchorView;
    }

    public void show() {
        shown = true;
    }

    public void hide() {
        shown = false;
    }
}
