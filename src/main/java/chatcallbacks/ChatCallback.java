package chatcallbacks;

import org.telegram.messenger.Utilities;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.ActivityContext;

/** The chat a holder opened (kind 18): it is shown over the holder's screen. */
public class ChatCallback implements Utilities.Callback<Long> {
    public final ActivityContext holder;
    public final int kind;

    public ChatCallback(ActivityContext holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run(Long dialogId) {
        holder.parent.fragment.presentFragment(ChatActivityView.forUser(dialogId));
    }
}
