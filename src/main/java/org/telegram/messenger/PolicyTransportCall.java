/*
 * Runs one of five calls on OwnAdManager, chosen by kind when execute is given a SearchSession.
 * Kinds 0 to 3 prepare the outbox and then fail, report success, refresh trust or load
 * capabilities. Every other kind probes a health endpoint and accepts only a reply of the exact
 * expected shape.
 */
package org.telegram.messenger;

import java.io.IOException;
import java.util.Map;

public final class PolicyTransportCall implements RequestTask {
    public final int kind;
    public final OwnAdManager transport;

    public PolicyTransportCall(OwnAdManager ownAdManager, int i) {
        this.kind = i;
        this.transport = ownAdManager;
    }

    @Override // org.telegram.messenger.RequestTask
    public final Object execute(SearchSession searchSession) throws IOException {
        int i = this.kind;
        OwnAdManager ownAdManager = this.transport;
        switch (i) {
            // Kinds 0 to 3 all call ensureOutbox first; kind 0 then always fails with an
            // IOException.
            case 0:
                ownAdManager.ensureOutbox();
                throw new IOException("Policy transport disabled");
            case 1:
                ownAdManager.ensureOutbox();
                // Kind 1 refreshes trust only while the service is not started, and once started
                // it fails like kind 0.
                if (!ownAdManager.serviceStarted) {
                    ownAdManager.refreshTrust(searchSession);
                    return Boolean.TRUE;
                }
                throw new IOException("Policy transport disabled");
            case 2:
                ownAdManager.ensureOutbox();
                return Boolean.TRUE;
            case 3:
                ownAdManager.ensureOutbox();
                return ownAdManager.loadScopedCapabilities(searchSession);
            default:
                // Fetches with a limit of 4096 and parses the reply. It succeeds only for a JSON
                // object with exactly two entries whose status is ok and whose service is
                // vendor-ads; anything else throws IllegalArgumentException.
                byte[] bArrHttpRequest = ownAdManager.fetch(searchSession, "https://api.ads.example/health/", null, null, 4096);
                Object objDecodeLimited = ExportStates.parseJson(4096, 64, bArrHttpRequest);
                if (objDecodeLimited instanceof Map) {
                    Map map = (Map) objDecodeLimited;
                    if (map.size() == 2 && "ok".equals(map.get("status")) && "vendor-ads".equals(map.get("service"))) {
                        return Boolean.TRUE;
                    }
                }
                throw new IllegalArgumentException("Invalid own-ad time response");
        }
    }

    // The extra arguments are not used; this always builds the kind 0 call.
    public PolicyTransportCall(OwnAdManager ownAdManager, byte[] bArr, String str) {
        this.kind = 0;
        this.transport = ownAdManager;
    }
}
