package app.chat.ui;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.LaunchActivity;

/** Opens chats from places that have no screen of their own at hand. */
public final class ChatLauncher {
    private ChatLauncher() {
    }

    /** Opens the chat with the user over the top screen (kind 1: the user's own chat); nothing without a user. */
    public static void open(int kind, TLRPC.User user) {
        BaseFragment last = LaunchActivity.getLastFragment();
        if (user == null || last == null) {
            return;
        }
        last.presentFragment(ChatActivityView.forUser(user.id));
    }
}
