package org.telegram.ui.Components;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A cell that sent a text; it keeps the last answer. */
public class h31 {
    public Object[] lastResult;

    public void onResult(int extra, TLRPC.TL_textWithEntities text, TLObject response, TLRPC.TL_error error) {
        lastResult = new Object[]{extra, text, response, error};
    }
}
