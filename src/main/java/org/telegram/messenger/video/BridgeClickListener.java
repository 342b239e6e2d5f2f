/*
 * Routes a view click to one of three handlers chosen by kind, so one listener class serves the
 * own-ad close button (0), the VideoAds close drawable (1) and sponsored-message clicks (2). owner
 * and payload are cast according to kind, and a mismatch only surfaces as a ClassCastException at
 * click time.
 */
package org.telegram.messenger.video;

import android.view.View;

import org.telegram.messenger.ImageRequest;
import org.telegram.tgnet.TLRPC;

public final class BridgeClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner, payload;

    public BridgeClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 or 1 falls through to the sponsored-message handler.
        switch (kind) {
            case 0:
                ((LinkmeVideoAdBridge) owner).onButtonClick((ImageRequest) payload, v);
                break;
            case 1:
                VideoAds.onCloseClick((VideoAds) owner, (VideoAds.CloseDrawable) payload, v);
                break;
            case 2:
            default:
                VideoAds.onSponsoredClick((VideoAds) owner, (TLRPC.TL_sponsoredMessage) payload, v);
                break;
        }
    }
}
