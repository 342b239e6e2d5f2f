package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

import app.bridge2.ConnectButton;
import org.telegram.ui.ActionBar.ActionBarHost;

/** The gift details sheet of one account. */
public class ChatPreviewFragment extends Dialog {
    public final int currentAccount;
    public final ActionBarHost resourceProvider;
    public final ConnectButton sendButton;
    public CharSequence titleText;

    public ChatPreviewFragment(Context context, int currentAccount, ActionBarHost resourceProvider) {
        super(context);
        this.currentAccount = currentAccount;
        this.resourceProvider = resourceProvider;
        sendButton = new ConnectButton(context, resourceProvider, true);
        setContentView(sendButton);
    }

    /** The sheet's title as shown, e.g. a gift's "title #number". */
    public String getTitleText() {
        return titleText == null ? "" : titleText.toString();
    }
}
