/*
 * Handles the confirm press of the sensitive-content dialog, reading its state through shared
 * one-element arrays whose values are taken at click time, not at construction. The confirmed flag
 * is set on every press; the server request goes out only when all three conditions hold; the
 * callback then learns the check state.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.DialogInterface;

import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.SettingsUpdateCallback;

/**
 * Confirm button of the sensitive-content dialog: marks the dialog as confirmed and, when the check is on
 * and the account may change the setting, turns sensitive content on at the server.
 */
public final class SensitiveSettingsConfirmListener implements DialogInterface.OnClickListener {
    public final MessagesController controller;
    public final boolean showWarnings;
    public final boolean[] checked;
    public final TL_account.contentSettings settings;
    public final Context context;
    public final long dialogId;
    public final boolean[] confirmed;
    public final SettingsUpdateCallback callback;
    public final ActionBarHost resourcesProvider;

    public SensitiveSettingsConfirmListener(MessagesController controller, boolean showWarnings, boolean[] checked,
            TL_account.contentSettings settings, Context context, long dialogId, boolean[] confirmed,
            SettingsUpdateCallback callback, ActionBarHost resourcesProvider) {
        this.controller = controller;
        this.showWarnings = showWarnings;
        this.checked = checked;
        this.settings = settings;
        this.context = context;
        this.dialogId = dialogId;
        this.confirmed = confirmed;
        this.callback = callback;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set first, so the press counts as confirmed even when no setting changes.
        confirmed[0] = true;
        if (checked[0] && settings != null && settings.sensitive_can_change) {
            // The local settings change at once and the request carries no callback, so a failed
            // request leaves the local value on.
            settings.sensitive_enabled = true;
            TL_account.setContentSettings req = new TL_account.setContentSettings();
            req.flags |= 1;
            req.sensitive_enabled = true;
            controller.getConnectionsManager().sendRequest(req, null);
        }
        // A null callback is skipped; otherwise it gets the check state whether or not a request
        // was sent.
        if (callback != null) {
            callback.onSettingsUpdated(checked[0]);
        }
    }
}
