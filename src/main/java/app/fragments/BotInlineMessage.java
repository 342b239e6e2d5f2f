/*
 * Lets a message take its rich content from a bot inline result instead of from the message
 * itself. The embed is built on first request and then kept in a field. Replies and forwards are
 * always refused.
 */
package app.fragments;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

import org.telegram.utils.twidget.WidgetCache;

public final class BotInlineMessage extends MessageObject {
    public TL_iv.RichMessage richMessage;
    public final TLRPC.BotInlineResult inlineResult;
    public final boolean useInlineResult;

    public BotInlineMessage(int accountId, TLRPC.TL_message message, boolean useInlineResult, TLRPC.BotInlineResult inlineResult) {
        super(accountId, message, true, true);
        this.useInlineResult = useInlineResult;
        this.inlineResult = inlineResult;
    }

    @Override
    public final TL_iv.RichMessage getRichMessage() {
        if (!this.useInlineResult) {
            return super.getRichMessage();
        }
        // Built only on the first call; every later call returns the same cached object, since
        // inlineResult is final and never changes.
        if (this.richMessage == null) {
            this.richMessage = WidgetCache.createEmbedMessage(WidgetCache.registerPreview(currentAccount, this.inlineResult));
        }
        return this.richMessage;
    }

    @Override
    public final boolean allowsReply() {
        return false;
    }

    @Override
    public final boolean allowsForward() {
        return false;
    }
}
