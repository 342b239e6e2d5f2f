package groupcall;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** The chat of a group call: its messages, shown over the call's view. */
public class CallMessagesView extends FrameLayout {
    public final int currentAccount;
    public final CallContainerView callView;
    public final GroupCallSheet controller;
    public TLRPC.InputGroupCall inputCall;
    public final ArrayList<CallMessage> messages = new ArrayList<>();

    public CallMessagesView(Context context, int account, CallContainerView callView, GroupCallSheet controller) {
        super(context);
        this.currentAccount = account;
        this.callView = callView;
        this.controller = controller;
    }

    /** Drops the message with the given id from the list. */
    public void removeMessage(int id) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).id == id) {
                messages.remove(i);
                invalidate();
                return;
            }
        }
    }
}
