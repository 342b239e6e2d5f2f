package org.telegram.ui.Wallet;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.utils.twidget.WidgetCache;
import org.telegram.utils.twidget.WidgetQueryCallback;
import org.telegram.utils.twidget.WidgetSession;

/**
 * The server's answer to a widget query: the request is no longer running, and the answer or the
 * error goes to the widget's callback. A wallet query refused as unsupported marks the account
 * as restricted, so later wallet queries are refused without asking.
 */
public class QueryAnswerCallback implements Utilities.Callback2<TLObject, TLRPC.TL_error> {
    public final boolean restrict;
    public final WidgetSession widget;
    public final TLRPC.WidgetQueryType queryType;
    public final byte[] data;
    public final int[] requestId;
    public final WidgetQueryCallback callback;

    public QueryAnswerCallback(boolean restrict, WidgetSession widget, TLRPC.WidgetQueryType queryType, byte[] data, int[] requestId, WidgetQueryCallback callback) {
        this.restrict = restrict;
        this.widget = widget;
        this.queryType = queryType;
        this.data = data;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        requestId[0] = 0;
        callback.run(response, error);
    }
}
