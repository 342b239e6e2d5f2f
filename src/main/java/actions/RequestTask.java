/*
 * Stores a response together with whoever asked for it, an int, and one further argument, then
 * hands them on by kind when run. Each of the four public constructors fixes one receiver type and
 * funnels into the private one. Their parameter order differs (the cells take extra before
 * response), but the stored fields are the same.
 */
package actions;

import org.telegram.messenger.l80;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.h20;
import org.telegram.ui.Components.op0;
import org.telegram.ui.v8_2;

/**
 * Hands a request's answer to whoever asked, on the thread that runs it; kind says who: 13 a user
 * lookup of v8_2, 21 a fragment's callback, 23 and 26 the cells h20 and op0 (with the path they
 * asked about).
 */
public final class RequestTask implements Runnable {
    public final int kind;
    public final Object target;
    public final TLObject response;
    public final int extra;
    public final Object arg;

    public RequestTask(v8_2 target, TLObject response, int extra, TLRPC.User user, int kind) {
        this(kind, target, response, extra, user);
    }

    public RequestTask(BaseFragment fragment, TLObject response, int extra, l80 callback, int kind) {
        this(kind, fragment, response, extra, callback);
    }

    public RequestTask(h20 cell, int extra, TLObject response, String path, int kind) {
        this(kind, cell, response, extra, path);
    }

    public RequestTask(op0 cell, int extra, TLObject response, String path, int kind) {
        this(kind, cell, response, extra, path);
    }

    private RequestTask(int kind, Object target, TLObject response, int extra, Object arg) {
        this.kind = kind;
        this.target = target;
        this.response = response;
        this.extra = extra;
        this.arg = arg;
    }

    @Override
    public void run() {
        // The kind must match the constructor used. Every kind other than 13, 21 and 23 goes to
        // the op0 cast, so the target must be an op0 there.
        switch (kind) {
            case 13:
                ((v8_2) target).onUserResult(response, extra, (TLRPC.User) arg);
                return;
            // Kind 21 reads only the callback kept in arg and calls its a with the response; the
            // fragment target and extra are not read.
            case 21:
                ((l80) arg).a(response);
                return;
            case 23:
                ((h20) target).onResult(extra, response, (String) arg);
                return;
            default:
                ((op0) target).onResult(extra, response, (String) arg);
        }
    }
}
