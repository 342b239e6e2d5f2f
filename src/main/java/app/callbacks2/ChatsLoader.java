package app.callbacks2;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Loads a list of chats; it keeps the last answer. */
public class ChatsLoader {
    public boolean loading;
    public TLObject response;
    public TLRPC.TL_error error;
    public long id;

    public void onResult(long id, TLObject response, TLRPC.TL_error error) {
        loading = false;
        this.id = id;
        this.response = response;
        this.error = error;
    }
}
