package fragments;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ActivityContext;

/** A chat screen part that opens another chat for a result (WidgetCallbackTask kind 4). */
public class ChatActivityHolder extends ActivityContext {
    public ChatActivityHolder(BaseFragment fragment, ActionBarHost resourcesProvider) {
        super(fragment, resourcesProvider);
    }
}
