package org.telegram.ui.Wallet;

import org.telegram.messenger.ResultCallback3;
import org.telegram.ui.ActionBar.ActionBarHost;

import app.bridge2.ConnectButton;

/** The end of a wallet key connect (kind 5): the button stops loading; on success (null error) the popup closes. */
public final class ConnectResultCallback implements ResultCallback3 {
    public final ConnectButton button;
    public final WalletPopupWindow[] popupWindow;
    public final ActionBarHost resourcesProvider;
    public final int kind;

    public ConnectResultCallback(ConnectButton button, WalletPopupWindow[] popupWindow, ActionBarHost resourcesProvider, int kind) {
        this.button = button;
        this.popupWindow = popupWindow;
        this.resourcesProvider = resourcesProvider;
        this.kind = kind;
    }

    @Override
    public void onResult(Object error) {
        button.setLoading(false);
        if (error == null && popupWindow[0] != null) {
            popupWindow[0].dismiss();
            popupWindow[0] = null;
        }
    }
}
