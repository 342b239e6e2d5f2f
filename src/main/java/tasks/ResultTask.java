package tasks;

import org.telegram.ui.Wallet.KeyStoreListener;

/** Hands a finished background job's outcome to its listener on the UI thread (kind 24: the wallet key-store auth-mode switch). */
public final class ResultTask implements Runnable {
    public final Object owner;
    public final Object listener;
    public final long id;
    public final String error;
    public final int kind;

    public ResultTask(Object owner, Object listener, long id, String error, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.id = id;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 24) {
            if (listener != null) {
                ((KeyStoreListener) listener).onComplete(error);
            }
        }
    }
}
