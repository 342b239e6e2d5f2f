package org.telegram.ui;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A screen that looked a user up; it keeps the last answer. */
public class v8_2 {
    public Object[] lastResult;

    public void onUserResult(TLObject response, int extra, TLRPC.User user) {
        lastResult = new Object[]{response, extra, user};
    }
}
