package org.telegram.ui.Components;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A cell that asked the server about a path; it keeps the last answer. */
public class h20 {
    public Object[] lastResult;

    public void onResult(int extra, TLObject response, String path) {
        lastResult = new Object[]{extra, response, path};
    }
}
