package cells;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;

/** A list row showing one user or chat, or neither for the special rows. */
public class PeerCell extends FrameLayout {
    private TLRPC.User user;
    private TLRPC.Chat chat;

    public PeerCell(Context context) {
        super(context);
    }

    public void setPeer(TLRPC.User user, TLRPC.Chat chat) {
        this.user = user;
        this.chat = chat;
    }

    public TLRPC.User getUser() {
        return user;
    }

    public TLRPC.Chat getChat() {
        return chat;
    }
}
