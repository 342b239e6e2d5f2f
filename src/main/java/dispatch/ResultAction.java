/*
 * Carries a request's answer to the step that consumes it. Each constructor fills the same five
 * fields in its own way, and kind picks the branch in run.
 */
package dispatch;

import app.callbacks2.ItemsLoader;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.l80;
import org.telegram.tgnet.TLObject;
import org.telegram.ui.yp;

/** Hands a request's answer to whoever asked: kind 8 a loader's callback, 20 the owner yp. */
public final class ResultAction implements Runnable {
    public final int kind;
    public final Object target;
    public final TLObject response;
    public final long id;
    public final Object arg;

    /**
     * Kind 8 form: target is the loader and arg is the callback. In run, the loader's loading flag
     * is cleared before the response is handed on.
     */
    public ResultAction(ItemsLoader loader, TLObject response, long id, l80 callback, int kind) {
        this.kind = kind;
        this.target = loader;
        this.response = response;
        this.id = id;
        this.arg = callback;
    }

    public ResultAction(TLObject response, MessagesController controller, long id, yp owner, int kind) {
        this.kind = kind;
        this.target = controller;
        this.response = response;
        this.id = id;
        this.arg = owner;
    }

    @Override
    public void run() {
        // Any kind other than 8 takes the yp branch, which never reads target and needs arg to
        // hold a yp.
        if (kind == 8) {
            ((ItemsLoader) target).loading = false;
            ((l80) arg).a(response);
        } else {
            ((yp) arg).onResult(id, response);
        }
    }
}
