package org.telegram.messenger;

/** Something the wallet engine starts (ui.Wallet.WalletEngine2): where its startup stands. */
public class EngineTarget {
    /** A startup is running and not yet complete. */
    public boolean starting;
    public boolean started;
    /** Startups begun, the first included. */
    public int attempts;
}
