/*
 * Runnable that shows a request's error as a bulletin on a fragment.
 */
package app.pages;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

/** Shows a request's error on a screen, by kind: 11 a failed channel join (request: the join). */
public class ErrorTask implements Runnable {
    public final BaseFragment fragment;
    public final int currentAccount;
    public final TLRPC.TL_error error;
    public final TLObject request;
    public final int kind;

    public ErrorTask(BaseFragment fragment, int currentAccount, TLRPC.TL_error error, TLObject request, int kind) {
        this.fragment = fragment;
        this.currentAccount = currentAccount;
        this.error = error;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Uses only fragment and error, so every kind shows the error the same way, and the
        // account and request play no part.
        BulletinFactory.of(fragment).showForError(error, true);
    }
}
