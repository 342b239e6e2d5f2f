package org.telegram.ui.Wallet;

import android.view.ViewTreeObserver;

import org.telegram.ui.ActionBar.BaseFragment;

/** The wallet screen of a user or an address. */
public class WalletScreen2 extends BaseFragment {
    /** Whether the screen's window has focus. */
    public boolean windowFocused;
    public final ViewTreeObserver.OnWindowFocusChangeListener focusListener = hasFocus -> windowFocused = hasFocus;
}
