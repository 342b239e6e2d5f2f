package org.telegram.ui;

import android.widget.TextView;

import app.callbacks.RoutedResult;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.Components.BirthdaySettingsView;
import org.telegram.ui.Components.TextInputHelper;

/** A field's server check (kind 18) or a birthday save (kind 4) answered, for the view that asked. */
public class UiRunnable extends RoutedResult {

    public UiRunnable(TextInputHelper helper, String text, TLRPC.TL_error error, TLObject response, TextView view) {
        super(helper, 18, response, error, text, view);
    }

    public UiRunnable(BirthdaySettingsView view, TLObject response, TLRPC.UserFull userFull, TL_account.TL_birthday birthday, TLRPC.TL_error error, int kind) {
        super(view, kind, response, error, userFull, birthday);
    }
}
