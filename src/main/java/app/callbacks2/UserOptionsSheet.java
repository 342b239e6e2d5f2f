package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;

/** Options for one user of a list; onClose runs when it is dismissed. */
public class UserOptionsSheet extends Dialog {
    public final ActionBarHost resourcesProvider;
    public final TLRPC.User user;
    public int keyboardHeight;
    public final int currentAccount = org.telegram.messenger.AccountRegistry.selectedAccount;
    /** The options list; expanded shows all options. */
    public org.telegram.ui.Components.ItemListAdapter listView;
    public org.telegram.ui.Components.RecyclerListView recyclerView;
    public boolean expanded;

    public UserOptionsSheet(Context context, ActionBarHost resourcesProvider, TLRPC.User user, Runnable onClose) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        this.user = user;
        setOnDismissListener(d -> {
            if (onClose != null) {
                onClose.run();
            }
        });
    }

    public void setKeyboardHeight(int height) {
        keyboardHeight = height;
    }
}
