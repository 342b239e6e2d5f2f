package org.telegram.ui.Wallet;

/** A screen showing an NFT list. */
public class NftListHost {
    public NftListController nftController;
}
