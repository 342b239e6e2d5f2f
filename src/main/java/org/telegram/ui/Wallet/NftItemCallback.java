/*
 * Implements NftItemListener by holding an NftAdapter together with the NFT item passed to the
 * constructor.
 */
package org.telegram.ui.Wallet;

import callbacks.NftItemListener;
import org.telegram.tgnet.tl.TL_wallet;

public final class NftItemCallback implements NftItemListener {
    public final NftAdapter adapter;
    public final TL_wallet.nftItem item;

    public NftItemCallback(NftAdapter nftAdapter, TL_wallet.nftItem nftItem) {
        adapter = nftAdapter;
        item = nftItem;
    }
}
