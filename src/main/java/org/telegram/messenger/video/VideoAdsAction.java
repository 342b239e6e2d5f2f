/*
 * Runnable bound to one VideoAds instance that runs scheduleNext (kind 0), dismissAd (kind 1) or
 * reloadAd (any other kind), so these actions can be posted or delayed as plain Runnables.
 */
package org.telegram.messenger.video;

public final class VideoAdsAction implements Runnable {

    public final int kind;
    public final VideoAds ads;

    public VideoAdsAction(VideoAds ads, int kind) {
        this.kind = kind;
        this.ads = ads;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoAds.scheduleNext(ads);
                break;
            case 1:
                VideoAds.dismissAd(ads);
                break;
            case 2:
            default:
                VideoAds.reloadAd(ads);
                break;
        }
    }
}
