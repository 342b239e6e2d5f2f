package org.telegram.ui.Wallet;

import android.view.ViewTreeObserver;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/** The wallet screen of a user or an address. */
public class WalletScreen2 extends BaseFragment {
    /** Whether the screen's window has focus. */
    public boolean windowFocused;
    public final ViewTreeObserver.OnWindowFocusChangeListener focusListener = hasFocus -> windowFocused = hasFocus;
    /** The user whose wallet is shown, or null for an address. */
    public TLRPC.User user;
    /** The wallet address shown, or null for a user. */
    public String address;
    /** The amount/comment input; focused again with the keyboard when a dialog over it closes. */
    public android.view.View inputView;

    /** The comment typed for the transfer, or null. */
    public String comment;
    /** The last transfer sent from this screen failed. */
    public boolean transferFailed;

    /** The transfer's payload: the comment's UTF-8 bytes (null without a comment). */
    public byte[] buildPayload() {
        return comment == null || comment.isEmpty() ? null : comment.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public WalletScreen2(int account, String address) {
        currentAccount = account;
        this.address = address;
    }

    public WalletScreen2(TLRPC.User user) {
        this.user = user;
    }
}
