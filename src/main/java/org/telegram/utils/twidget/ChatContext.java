package org.telegram.utils.twidget;

import org.telegram.utils.twidget.WidgetSession;

/** A chat's widget request: the account and peer it is made for, and the widget the server gave back. */
public class ChatContext {
    public final int accountId;
    public final long peerId;
    public WidgetSession widget;

    public ChatContext(int accountId, long peerId) {
        this.accountId = accountId;
        this.peerId = peerId;
    }
}
