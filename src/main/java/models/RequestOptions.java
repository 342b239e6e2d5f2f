package models;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Options of a request made for a gift sheet; it keeps the answer. */
public class RequestOptions {
    public TLObject response;
    public TLRPC.TL_error error;
    public long id;

    public void onResult(long id, TLObject response, TLRPC.TL_error error) {
        this.id = id;
        this.response = response;
        this.error = error;
    }
}
