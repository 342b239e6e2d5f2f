/*
 * Routes a click by kind: 0 and 1 run a Runnable through LinkmeVideoAdBridge helpers (the options
 * and open actions in bind), and any other kind calls VideoAds.onOverlayClick with a
 * PlayerController. Unlike BridgeClickListener, the constructor takes the target first and the
 * kind second.
 */
package org.telegram.messenger.video;

import android.view.View;

import org.telegram.ui.Components.PlayerController;

public final class OverlayClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public OverlayClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // target is cast according to kind, so a mismatched pair fails with ClassCastException
        // only when the click happens.
        switch (kind) {
            case 0:
                LinkmeVideoAdBridge.runOnClick((Runnable) target, v);
                break;
            case 1:
                LinkmeVideoAdBridge.runOnClickLayout((Runnable) target, v);
                break;
            case 2:
            default:
                VideoAds.onOverlayClick((PlayerController) target, v);
                break;
        }
    }
}
