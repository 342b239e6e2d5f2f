package org.telegram.messenger;

/** The server's wallet options for an account (AppConfig.walletFlags). */
public class WalletFlags {
    public boolean enabled;
}
