package org.telegram.messenger;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A session's delivery step, in two roles. Built with the manager and the ad, it is the request
 * task that fetches the delivery token for this render from the ad API. Built with the session
 * and the outbox, it is the answer of the outbox registration: registered moves the session from
 * state 6 to 7 (fetch the delivery token), a refusal fails it.
 */
public final class SessionRequest implements RequestTask, BooleanCallback {
    public final String sessionId;
    public final OwnAdManager manager;
    public final ImageRequest ad;
    public final WeakReference<AdImpressionSession> session;
    public final AdOutbox outbox;

    public SessionRequest(String sessionId, OwnAdManager manager, ImageRequest ad) {
        this.sessionId = sessionId;
        this.manager = manager;
        this.ad = ad;
        this.session = null;
        this.outbox = null;
    }

    public SessionRequest(String sessionId, WeakReference<AdImpressionSession> session, AdOutbox outbox) {
        this.sessionId = sessionId;
        this.manager = null;
        this.ad = null;
        this.session = session;
        this.outbox = outbox;
    }

    @Override
    public Object execute(SearchSession search) throws IOException {
        try {
            JSONObject body = new JSONObject().put("decisionId", ad.source.decisionId).put("renderId", sessionId);
            String route = ad.hasScope ? "/ads/v3/deliveries" : "/ads/v1/deliveries";
            byte[] bytes = manager.postJson(search, "https://api.ads.example" + route, body, ad.source.decisionToken, 4096);
            return AdDelegate.parseDelivery(manager.trustedTimeMillis(), ad.source.displayUntil, sessionId, bytes);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void onResult(boolean registered) {
        AdImpressionSession active = AdImpressionSession.getActive(session, 6);
        if (active == null) {
            return;
        }
        if (registered) {
            active.state = 7;
            active.update();
        } else {
            active.fail(false);
        }
    }
}
