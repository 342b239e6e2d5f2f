package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;

/** The gift details sheet of one account. */
public class ChatPreviewFragment extends Dialog {
    public final int currentAccount;
    public final ActionBarHost resourceProvider;

    public ChatPreviewFragment(Context context, int currentAccount, ActionBarHost resourceProvider) {
        super(context);
        this.currentAccount = currentAccount;
        this.resourceProvider = resourceProvider;
    }
}
