package org.telegram.ui;

import org.telegram.tgnet.TLObject;

/** A screen that asked the server about an id; it keeps the last answer. */
public class yp {
    public long id;
    public TLObject response;

    public void onResult(long id, TLObject response) {
        this.id = id;
        this.response = response;
    }
}
