package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** Scrolls the screen's NFT list to an item. */
public class NftScrollAction {
    public final NftListHost fragment;
    public final TL_wallet.nftItem nftItem;

    public NftScrollAction(NftListHost fragment, TL_wallet.nftItem nftItem) {
        this.fragment = fragment;
        this.nftItem = nftItem;
    }
}
