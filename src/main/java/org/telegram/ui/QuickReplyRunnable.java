package org.telegram.ui;

import app.business.QuickRepliesController;
import app.callbacks.RoutedResult;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Quick replies were sent (kind 13): the controller takes the answer with the messages and the request. */
public class QuickReplyRunnable extends RoutedResult {

    public QuickReplyRunnable(QuickRepliesController controller, TLObject response, ArrayList messages, TLRPC.TL_messages_sendQuickReplyMessages request, TLRPC.TL_error error, int kind) {
        super(controller, kind, response, error, messages, request);
    }
}
