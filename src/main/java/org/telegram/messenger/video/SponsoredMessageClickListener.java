/*
 * Handles a click on a sponsored message in video ads: id 0 runs the main click handler and any
 * other id runs the sponsored-info handler, both with the stored message and the clicked view.
 */
package org.telegram.messenger.video;

import android.view.View;

import org.telegram.tgnet.TLRPC;

public final /* synthetic */ class SponsoredMessageClickListener implements View.OnClickListener {
    public final /* synthetic */ int id;
    public final /* synthetic */ TLRPC.TL_sponsoredMessage f$0;

    public /* synthetic */ SponsoredMessageClickListener(TLRPC.TL_sponsoredMessage tL_sponsoredMessage, int i) {
        this.id = i;
        this.f$0 = tL_sponsoredMessage;
    }

    @Override
    public final void onClick(View v) {
        if (this.id != 0) {
            VideoAds.onSponsoredInfoClick(this.f$0, v);
        } else {
            VideoAds.onSponsoredClick(this.f$0, v);
        }
    }
}
