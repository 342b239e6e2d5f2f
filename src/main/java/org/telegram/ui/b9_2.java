package org.telegram.ui;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A screen that asked about a set of ids; it keeps the last answer. */
public class b9_2 {
    public Object[] lastResult;

    public void onResult(int extra, java.util.HashSet set, TLObject response, TLRPC.TL_error error) {
        lastResult = new Object[]{extra, set, response, error};
    }
}
