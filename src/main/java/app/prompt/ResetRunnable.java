package app.prompt;

import androidx.biometric.f0_2;

/** Puts the fingerprint dialog back in its normal look (state 1, normal text colour) after a help or error message. */
public final class ResetRunnable implements Runnable {
    public final f0_2 dialog;

    public ResetRunnable(f0_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.B0.y = 1;
        if (dialog.F0 != null) {
            dialog.F0.setTextColor(dialog.D0);
        }
    }
}
