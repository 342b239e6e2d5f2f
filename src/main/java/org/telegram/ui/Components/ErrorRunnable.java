package org.telegram.ui.Components;

import app.bridge2.ConnectButton;
import app.callbacks.RoutedResult;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.TargetFragment;

/** A button's request finished (kind 1): the screen takes the error (null: success) with the button and its follow-up. */
public class ErrorRunnable extends RoutedResult {

    public ErrorRunnable(TLRPC.TL_error error, ConnectButton button, TargetFragment fragment, Runnable onSuccess, int kind) {
        super(fragment, kind, null, error, button, onSuccess);
    }
}
