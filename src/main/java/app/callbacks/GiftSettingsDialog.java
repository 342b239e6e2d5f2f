package app.callbacks;

import android.app.Dialog;
import android.content.Context;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;

/** Shown when a gift can't be pinned (the pin limit is reached): the user chooses what to change; done runs after a change. */
public class GiftSettingsDialog extends Dialog {

    public final long dialogId;
    public final TL_stars.SavedStarGift gift;
    public final ActionBarHost resourcesProvider;
    public final Runnable done;

    public GiftSettingsDialog(Context context, long dialogId, TL_stars.SavedStarGift gift, ActionBarHost resourcesProvider, Runnable done) {
        super(context);
        this.dialogId = dialogId;
        this.gift = gift;
        this.resourcesProvider = resourcesProvider;
        this.done = done;
    }
}
