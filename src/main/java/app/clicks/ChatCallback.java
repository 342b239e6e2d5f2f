package app.clicks;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivityView;

/** A chat picked from a list about chat (kind 6): the picked chat opens over the fragment. */
public class ChatCallback {
    public final BaseFragment fragment;
    public final TLRPC.Chat chat;
    public final int currentAccount;
    public final int kind;

    public ChatCallback(BaseFragment fragment, TLRPC.Chat chat, int currentAccount, int kind) {
        this.fragment = fragment;
        this.chat = chat;
        this.currentAccount = currentAccount;
        this.kind = kind;
    }

    public void onPicked(TLRPC.Chat picked) {
        fragment.presentFragment(ChatActivityView.forUser(-picked.id));
    }
}
