/*
 * Defers one of five static VideoAds calls until run: handling a search result, handling a TL
 * response, delivering to a ResultCallback3, replacing one PlayerController with another, or
 * opening a sponsored source in a Context. first and second are untyped and cast according to
 * kind, so a task built with the wrong pair fails only when it runs.
 */
package org.telegram.messenger.video;

import android.content.Context;

import app.search.ResultCallback;

import app.adapter.SponsoredSource;

import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.TLObject;
import org.telegram.ui.Components.PlayerController;

public final class VideoAdsTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public VideoAdsTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Every kind above 3 opens the sponsored source, and kind 3 expects both values to be
        // PlayerControllers.
        switch (kind) {
            case 0:
                VideoAds.handleResult((VideoAds) first, (ResultCallback) second);
                break;
            case 1:
                VideoAds.handleResponse((VideoAds) first, (TLObject) second);
                break;
            case 2:
                VideoAds.deliverResult((VideoAds) first, (ResultCallback3) second);
                break;
            case 3:
                VideoAds.replacePlayer((PlayerController) first, (PlayerController) second);
                break;
            case 4:
            default:
                VideoAds.openSource((Context) first, (SponsoredSource) second);
                break;
        }
    }
}
