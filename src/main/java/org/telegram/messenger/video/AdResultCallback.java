/*
 * Adapts a ResultCallback3 result into a call to VideoAds.applyResult. The constructor captures
 * nine values from the caller, and onResult forwards them unchanged together with the result. The
 * arrays are stored by reference, so applyResult reads and changes the same flags, times and
 * offsets arrays that the caller holds.
 */
package org.telegram.messenger.video;

import app.bridge2.DeliveryTracker;

import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.Bulletin;

public final class AdResultCallback implements ResultCallback3 {

    public final VideoAds ads;
    public final Bulletin bulletin;
    public final boolean[] flags;
    public final long[] times;
    public final long[] offsets;
    public final long duration;
    public final VideoAds.CloseDrawable closeDrawable;
    public final DeliveryTracker tracker;
    public final TLRPC.TL_sponsoredMessage message;

    public AdResultCallback(
        VideoAds ads,
        Bulletin bulletin,
        boolean[] flags,
        VideoAds.CloseDrawable closeDrawable,
        long[] times,
        DeliveryTracker tracker,
        long[] offsets,
        long duration,
        TLRPC.TL_sponsoredMessage message) {
        this.ads = ads;
        this.bulletin = bulletin;
        this.flags = flags;
        this.closeDrawable = closeDrawable;
        this.times = times;
        this.tracker = tracker;
        this.offsets = offsets;
        this.duration = duration;
        this.message = message;
    }

    @Override
    public final void onResult(Object value) {
        // The result must be a Boolean, because the cast throws ClassCastException for any other
        // type before applyResult runs.
        VideoAds.applyResult(ads, bulletin, flags, closeDrawable, times, tracker, offsets, duration, message, (Boolean) value);
    }
}
