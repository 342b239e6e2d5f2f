/*
 * Runnable that completes a language-pack difference request. It first drops the request's entry
 * from the controller's pendingRequests. It then either hands the response to
 * applyLangPackDifference or, when no response arrived, runs onComplete itself. The mode field
 * picks a switch branch, and both branches carry out these same steps.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class LangPackUpdateTask implements Runnable {
    public final int mode;
    public final LocaleController manager;
    public final String key;
    public final PendingQueue expected;
    public final TLObject response;
    public final LocaleInfo callback;
    public final int accountId;
    public final DualRunTask onComplete;

    public LangPackUpdateTask(LocaleController manager, String key, PendingQueue expected, TLObject response, LocaleInfo callback, int accountId, DualRunTask onComplete, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.key = key;
        this.expected = expected;
        this.response = response;
        this.callback = callback;
        this.accountId = accountId;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The entry is removed only while it still maps to this task's queue by identity,
                // so a newer request registered under the same key is left in place.
                if (manager.pendingRequests.get(key) == expected) {
                    manager.pendingRequests.remove(key);
                }
                if (response != null) {
                    // A non-null response must be a TL_langPackDifference; any other type throws
                    // ClassCastException here.
                    TLRPC.TL_langPackDifference res = (TLRPC.TL_langPackDifference) response;
                    manager.applyLangPackDifference(callback, res, accountId, true, onComplete);
                } else {
                    onComplete.run();
                }
                break;
            default:
                if (manager.pendingRequests.get(key) == expected) {
                    manager.pendingRequests.remove(key);
                }
                if (response != null) {
                    TLRPC.TL_langPackDifference res = (TLRPC.TL_langPackDifference) response;
                    manager.applyLangPackDifference(callback, res, accountId, true, onComplete);
                } else {
                    onComplete.run();
                }
                break;
        }
    }
}
