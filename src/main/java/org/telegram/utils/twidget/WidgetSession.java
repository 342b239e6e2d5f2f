package org.telegram.utils.twidget;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.WidgetController;

/**
 * One widget of a message (or of an inline result preview): its payload and data, the host that
 * shows it, and its place in WidgetCache's load scheduling.
 */
public class WidgetSession {
    public final String key;
    public final int accountId;
    public final long dialogId;
    public final int messageId;
    public final long threadId;
    public final boolean preview;
    public TLRPC.TL_messageMediaWidget media;
    public byte[] payload;
    public String decodedPayload;
    public String chatData;
    public String publicData;
    public long publicDataHash;
    public int width;
    public int anchor;
    public String frameConfig;
    public String chatType;
    public boolean isCopy;
    public boolean canQuery;
    public boolean backgroundQuery;
    public WidgetHost host;
    public WidgetController controller;
    public int activeCount;
    public long lastTouchTime;
    public boolean queued;
    public boolean needsRefresh;
    /** The reload choice of the last width change that re-queued this session (ActionRunnable kind 1). */
    public boolean reloadFlag;
    /** A load timed out: the host is restarted on the next refresh, at most twice. */
    public boolean awaitingLoad;
    public int retries;

    /** A load that has not finished within its time: counted, the host marked for a restart, the slot freed. */
    public final Runnable timeoutTask = () -> {
        retries++;
        awaitingLoad = true;
        WidgetCache.finishLoad(this);
    };

    public WidgetSession(String key, int accountId, long dialogId, int messageId, long threadId, TLRPC.TL_messageMediaWidget media, boolean preview) {
        this.key = key;
        this.accountId = accountId;
        this.dialogId = dialogId;
        this.messageId = messageId;
        this.threadId = threadId;
        this.media = media;
        this.preview = preview;
        if (media != null) {
            payload = media.payload;
            width = media.width;
            chatData = media.chat_data;
            publicData = media.public_data;
            publicDataHash = media.public_data_hash;
        }
    }

    /** The key of what is kept per message (sizes, local state); a preview keeps it under its own key. */
    public String cacheKey() {
        return preview ? key : WidgetCache.makeKey(accountId, messageId, dialogId);
    }
}
