package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Cells.ChatCellBase;
import org.telegram.ui.ChatActivityView;

/** The sheet for sending stars as a reaction to a message, with the message's top senders. */
public class PaidReactionsSheet extends Dialog {
    public final int currentAccount;
    public final long dialogId;
    public final MessageObject messageObject;
    public final ArrayList<TLRPC.MessageReactor> topReactors;
    /** Whether the chat takes paid reactions. */
    public final boolean available;
    public final ActionBarHost resourcesProvider;
    public ChatActivityView fragment;
    /** The message cell the sheet was opened from. */
    public ChatCellBase cell;
    /** Set once the reaction is on its way: the sheet then only waits to close. */
    public boolean sending;

    public PaidReactionsSheet(Context context, int account, long dialogId, ChatActivityView fragment, MessageObject messageObject,
            ArrayList<TLRPC.MessageReactor> topReactors, boolean available, boolean dark, int starsBalance, ActionBarHost resourcesProvider) {
        super(context);
        this.currentAccount = account;
        this.dialogId = dialogId;
        this.fragment = fragment;
        this.messageObject = messageObject;
        this.topReactors = topReactors == null ? new ArrayList<>() : topReactors;
        this.available = available;
        this.resourcesProvider = resourcesProvider;
    }

    /** Runs action on the UI thread once the reaction being sent has gone out. */
    public void runAfterSend(Runnable action) {
        AndroidUtilities.runOnUIThread(action);
    }
}
