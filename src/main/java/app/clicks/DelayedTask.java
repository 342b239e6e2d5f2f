package app.clicks;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

/** Runs a while after an action, by kind: 19 loads a just-joined chat again from the server. */
public class DelayedTask implements Runnable {
    public final int currentAccount;
    public final TLRPC.Chat chat;
    public final int kind;

    public DelayedTask(int currentAccount, TLRPC.Chat chat, int kind) {
        this.currentAccount = currentAccount;
        this.chat = chat;
        this.kind = kind;
    }

    @Override
    public void run() {
        MessagesController.getInstance(currentAccount).reloadDialog(0, -chat.id, true);
    }
}
