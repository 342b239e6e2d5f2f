package org.telegram.ui.Wallet;

/** The adapter of a wallet screen's NFT list. */
public class NftAdapter {
}
