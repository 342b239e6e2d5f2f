package org.telegram.messenger;

import java.lang.ref.WeakReference;

/**
 * The decision-load callback of an impression session. A loaded ad moves the session from state 2
 * to 3 with a visibility timer for the ad's metric policy; no fill or a failure fails the session,
 * retrying when the code says the failure was transient (1).
 */
public final class AdDecisionLoadCallback implements ResultCallback2 {
    public final WeakReference<AdImpressionSession> session;

    public AdDecisionLoadCallback(WeakReference<AdImpressionSession> session) {
        this.session = session;
    }

    @Override
    public void onComplete(Object result) {
        AdImpressionSession active = AdImpressionSession.getActive(session, 2);
        if (active == null) {
            return;
        }
        active.pendingRequest = null;
        if (result == null) {
            active.fail(false);
            return;
        }
        ImageRequest ad = (ImageRequest) result;
        if (active.ad != ad) {
            active.visibilityTimer = new VisibilityState(ad.source.metricPolicyVersion);
        }
        active.ad = ad;
        active.state = 3;
        active.update();
    }

    @Override
    public void onCode(int code) {
        AdImpressionSession active = AdImpressionSession.getActive(session, 2);
        if (active == null) {
            return;
        }
        active.pendingRequest = null;
        active.fail(code == 1);
    }
}
