/*
 * RequestDelegate that, when a language pack request returns, posts a LangPackUpdateTask to the UI
 * thread carrying the response and every captured field; the error argument is not passed on, so
 * the task receives only the response.
 */
package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ResultDispatcher implements RequestDelegate {
    public final DualRunTask callbackC;
    public final LocaleController target;
    public final String key;
    public final int index;
    public final PendingQueue callbackA;
    public final LocaleInfo callbackB;
    public final int variant;

    public ResultDispatcher(LocaleController target, String key, PendingQueue callbackA, LocaleInfo callbackB, int i, DualRunTask callbackC, int variant) {
        this.variant = variant;
        this.target = target;
        this.key = key;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.index = i;
        this.callbackC = callbackC;
    }

    @Override
    public final void run(final TLObject response, final TLRPC.TL_error error) {
        // The mode is inverted: variant 0 builds the task with mode 1, and any other variant
        // builds it with mode 0.
        switch (variant) {
            case 0: AndroidUtilities.runOnUIThread(new LangPackUpdateTask(target, key, callbackA, response, callbackB, index, callbackC, 1)); break;
            default: AndroidUtilities.runOnUIThread(new LangPackUpdateTask(target, key, callbackA, response, callbackB, index, callbackC, 0)); break;
        }
    }
}
