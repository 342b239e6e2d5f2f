package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** A row of a connected app: its session as last seen, and whether an action on it is running. */
public class SessionHolder {
    public TL_wallet.tonConnectSession session;
    public boolean processing;
}
