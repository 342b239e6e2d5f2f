package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Told what the user picked from inline results: a sticker or a bot result. */
public interface InlineResultDelegate {
    void onStickerChosen(TLRPC.TL_document document, String query, Object parent);

    void onInlineResultChosen(TLRPC.BotInlineResult result, boolean notify, int scheduleDate);
}
