package app.callbacks2;

import android.app.Dialog;

/** Closes a dialog (kind 0: a progress whose lookup found nothing). */
public final class DialogTask implements Runnable {
    public final Dialog dialog;
    public final int kind;

    public DialogTask(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
