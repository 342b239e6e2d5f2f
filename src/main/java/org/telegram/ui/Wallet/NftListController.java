package org.telegram.ui.Wallet;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_wallet;

/** The NFT list of a wallet screen: its items, the selected one and where it is scrolled. */
public class NftListController {
    public final ArrayList<TL_wallet.nftItem> items = new ArrayList<>();
    public boolean ready;
    public int scrolledTo = -1;
    public TL_wallet.nftItem selected;

    public boolean isReady() {
        return ready;
    }

    public int indexOf(TL_wallet.nftItem item) {
        return items.indexOf(item);
    }

    public void scrollTo(int position) {
        scrolledTo = position;
    }

    public void select(TL_wallet.nftItem item) {
        selected = item;
    }
}
