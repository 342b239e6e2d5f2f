package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * The answer to a sticker search (kind 1, on the UI thread): the query stops being in flight and
 * the callback gets the page of stickers found, whose offset is the next page's (null on an error).
 */
public final class StickerSearchResponseHandler implements Utilities.Callback2<TLObject, TLRPC.TL_error> {
    public final MediaDataController controller;
    public final StickerSearchQuery query;
    public final StickerSearchPage page;
    public final ResultCallback3 callback;
    public final int kind;

    public StickerSearchResponseHandler(MediaDataController controller, StickerSearchQuery query, StickerSearchPage page, ResultCallback3 callback, int kind) {
        this.controller = controller;
        this.query = query;
        this.page = page;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        controller.stickerSearchRequests.remove(query);
        if (!(response instanceof TLRPC.TL_messages_foundStickers)) {
            callback.onResult(null);
            return;
        }
        TLRPC.TL_messages_foundStickers found = (TLRPC.TL_messages_foundStickers) response;
        StickerSearchPage result = page != null ? page : new StickerSearchPage();
        result.stickers.addAll(found.stickers);
        result.offset = found.next_offset;
        callback.onResult(result);
    }
}
