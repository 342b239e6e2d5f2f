package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** A page of sticker search results: the offset it starts at (the next page's, once loaded) and its stickers. */
public class StickerSearchPage {
    public int offset;
    public final ArrayList<TLRPC.Document> stickers = new ArrayList<>();
}
