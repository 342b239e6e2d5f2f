package reactions;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;

/** The screen where a channel's admins pick the reactions the channel allows. */
public class ReactionsSettingsFragment extends BaseFragment {
    public final long chatId;
    public TLRPC.Chat chat;
    /** The channel's boost level, or null while not loaded. */
    public TL_stories.TL_premium_boostsStatus boostsStatus;
    public ReactionsEditText editText;

    public ReactionsSettingsFragment(long chatId) {
        super(null);
        this.chatId = chatId;
    }
}
