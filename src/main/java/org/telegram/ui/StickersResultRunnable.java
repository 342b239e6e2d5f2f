package org.telegram.ui;

import android.util.LongSparseArray;

import java.util.ArrayList;

import app.callbacks.RoutedResult;

import inline.StickerQueryHandler;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Stickers found for an emoji, for the handler that asked (kind 20; the error is not passed on). */
public class StickersResultRunnable extends RoutedResult {

    public StickersResultRunnable(StickerQueryHandler handler, TLRPC.TL_messages_getStickers request, TLObject response, ArrayList<?> local, LongSparseArray<?> seen) {
        super(handler, 20, response, null, request, local, seen);
    }
}
