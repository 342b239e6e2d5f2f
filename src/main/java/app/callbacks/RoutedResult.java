package app.callbacks;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A request's answer on its way to the owner that sent it (a RequestOwner), with the kind and what the request carried. */
public class RoutedResult implements Runnable {
    public final Object owner;
    public final int kind;
    public final TLObject response;
    public final TLRPC.TL_error error;
    public final Object[] extras;

    public RoutedResult(Object owner, int kind, TLObject response, TLRPC.TL_error error, Object... extras) {
        this.owner = owner;
        this.kind = kind;
        this.response = response;
        this.error = error;
        this.extras = extras;
    }

    @Override
    public void run() {
        ((RequestOwner) owner).onRequestResult(kind, response, error, extras);
    }
}
