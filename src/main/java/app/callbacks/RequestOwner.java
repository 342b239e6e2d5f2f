package app.callbacks;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * What sent a request and takes its answer: kind says which request it was (the runnable's kind), extras what
 * the request carried (its dialogs, callbacks, inputs). The answer comes on the UI thread.
 */
public interface RequestOwner {
    void onRequestResult(int kind, TLObject response, TLRPC.TL_error error, Object[] extras);
}
