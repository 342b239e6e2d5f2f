/*
 * Completion handler for MediaDataController requests; its kind picks the follow-up. Most kinds
 * post a task carrying the response to the UI thread, and the number given to that task is not the
 * same as kind: kind 3 posts 4 and kind 4 posts 3. Kind 0 applies returned updates before posting,
 * kind 6 skips null responses, and any kind above 8 handles a premium promo directly on the thread
 * that invokes run.
 */
package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestCallback implements RequestDelegate {
    public final MediaDataController host;
    public final int kind;

    public RequestCallback(MediaDataController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        switch (kind) {
            case 0:
                MediaDataController m = host;
                if (error == null) {
                    // On success the response is cast to Updates and applied first, then task 11
                    // is posted; on error only task 10 is posted.
                    m.getMessagesController().processUpdates((TLRPC.Updates) response, false);
                    AndroidUtilities.runOnUIThread(new MediaDataTask(m, 11));
                } else {
                    AndroidUtilities.runOnUIThread(new MediaDataTask(m, 10));
                }
                break;
            case 1:
                AndroidUtilities.runOnUIThread(new MediaDataResponseTask(host, response, 1));
                break;
            case 2:
                // This kind alone also forwards the error to its task.
                AndroidUtilities.runOnUIThread(new MediaDataRequestResultTask(host, error, response, 0));
                break;
            case 3:
                AndroidUtilities.runOnUIThread(new MediaDataResponseTask(host, response, 4));
                break;
            case 4:
                AndroidUtilities.runOnUIThread(new MediaDataResponseTask(host, response, 3));
                break;
            case 5:
                AndroidUtilities.runOnUIThread(new MediaDataResponseTask(host, response, 2));
                break;
            case 6:
                // A null response posts nothing.
                if (response != null) {
                    AndroidUtilities.runOnUIThread(new StickerSetResultTask(host, (TLRPC.TL_messages_stickerSet) response, 0));
                }
                break;
            case 7:
                AndroidUtilities.runOnUIThread(new MediaDataResponseTask(host, response, 5));
                break;
            case 8:
                AndroidUtilities.runOnUIThread(new MediaDataResponseTask(host, response, 0));
                break;
            default:
                MediaDataController m1 = host;
                // The current time in whole seconds is passed along with the promo; responses of
                // other types are ignored.
                int d = (int) (System.currentTimeMillis() / 1000);

                if (response instanceof TLRPC.TL_help_premiumPromo) {
                    TLRPC.TL_help_premiumPromo promo = (TLRPC.TL_help_premiumPromo) response;
                    m1.processPremiumPromo(promo, d, false);
                }
                break;
        }
    }
}
