package app.callbacks;

import android.app.Dialog;
import android.content.Context;

/** A sheet of a peer's gifts; onOpenRunnable runs when a profile is opened from it. */
public class GiftsSheet extends Dialog {
    public final int currentAccount;
    public Runnable onOpenRunnable;

    public GiftsSheet(Context context, int currentAccount) {
        super(context);
        this.currentAccount = currentAccount;
    }
}
