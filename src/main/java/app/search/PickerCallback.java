package app.search;

import org.telegram.messenger.ResultCallback3;
import org.telegram.ui.ChatActivityView;

import app.callbacks2.ChatPreviewFragment;

/** What is done with a picked dialog, chosen by kind. Kind 3: the gift sheet closes and the picked chat opens. */
public final class PickerCallback implements ResultCallback3 {

    public final Object owner;
    public final int kind;

    public PickerCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (kind == 3 && result instanceof Long) {
            ((ChatPreviewFragment) owner).dismiss();
            ChatPreviewFragment.presentFragment(ChatActivityView.forUser((Long) result));
        }
    }
}
