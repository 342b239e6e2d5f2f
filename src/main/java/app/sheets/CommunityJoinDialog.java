package app.sheets;

import android.content.Context;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

/** Offers to open a chat the account is not in: its title, and a button that runs onJoin. */
public final class CommunityJoinDialog extends AlertDialog {
    public final TLRPC.Chat chat;
    public final Runnable onJoin;

    public CommunityJoinDialog(Context context, TLRPC.Chat chat, Runnable onJoin) {
        super(context, 0);
        this.chat = chat;
        this.onJoin = onJoin;
        setTitle(chat == null ? null : chat.title);
        setMessage(LocaleController.getString(R.string.CommunityJoinChatText, null));
        setPositiveButton(LocaleController.getString(R.string.CommunityJoinChat, null), (d, which) -> onJoin.run());
    }
}
