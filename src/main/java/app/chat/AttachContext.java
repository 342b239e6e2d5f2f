package app.chat;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;

/** Where an attach sheet was opened: the chat, the screen and its colours. */
public final class AttachContext {
    public final long dialogId;
    public final BaseFragment fragment;
    public final ActionBarHost resourcesProvider;

    public AttachContext(long dialogId, BaseFragment fragment, ActionBarHost resourcesProvider) {
        this.dialogId = dialogId;
        this.fragment = fragment;
        this.resourcesProvider = resourcesProvider;
    }
}
