package dialogcallbacks;

import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivityView;

/** The dialog a screen opened: it is shown over that screen. */
public class DialogCallback implements Utilities.Callback<Long> {
    public final BaseFragment fragment;

    public DialogCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run(Long dialogId) {
        fragment.presentFragment(ChatActivityView.forUser(dialogId));
    }
}
