/*
 * Collects send arguments into one mutable holder; the fields stay public, so callers may change
 * them after building.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** What to send: media to a peer, optionally in reply to a message. */
public final class SendMessageParams {
    public TLRPC.MessageMedia media;
    public long peer;
    public MessageObject replyToMsg;
    public String caption;
    public boolean notify;
    public int scheduleDate;

    /**
     * Returns a new object on each call, storing the media, peer, reply target, caption, notify
     * flag and schedule date in it.
     */
    public static SendMessageParams of(TLRPC.MessageMedia media, long peer, MessageObject replyToMsg, MessageObject replyToTopMsg,
                                       String caption, Object replyMarkup, boolean notify, int scheduleDate) {
        SendMessageParams params = new SendMessageParams();
        params.media = media;
        params.peer = peer;
        params.replyToMsg = replyToMsg;
        params.caption = caption;
        params.notify = notify;
        params.scheduleDate = scheduleDate;
        return params;
    }
}
