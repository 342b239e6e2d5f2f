/*
 * Runnable that pairs a VideoAds with a PlayerController: kind 0 shows ads for that player through
 * showForPlayer, and any other kind hides them through hideForPlayer. Both references are fixed at
 * construction.
 */
package org.telegram.messenger.video;

import org.telegram.ui.Components.PlayerController;

public final class VideoAdsRunnable implements Runnable {

    public final int kind;
    public final VideoAds ads;
    public final PlayerController player;

    public VideoAdsRunnable(VideoAds ads, PlayerController player, int kind) {
        this.kind = kind;
        this.ads = ads;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoAds.showForPlayer(ads, player);
                break;
            case 1:
            default:
                VideoAds.hideForPlayer(ads, player);
                break;
        }
    }
}
