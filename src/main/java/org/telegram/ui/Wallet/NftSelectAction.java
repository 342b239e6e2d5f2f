package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** Selects an item of the screen's NFT list. */
public class NftSelectAction {
    public final NftListHost fragment;
    public final TL_wallet.nftItem item;

    public NftSelectAction(NftListHost fragment, TL_wallet.nftItem item) {
        this.fragment = fragment;
        this.item = item;
    }
}
