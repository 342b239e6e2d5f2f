package app.callbacks2;

import android.content.Context;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/** The sheet that picks who receives a unique gift; done runs once the gift was sent. */
public class GiftTransferSheet extends r2_2 {

    public final int account;
    public final TL_stars.TL_starGiftUnique gift;
    public final Runnable done;

    public GiftTransferSheet(Context context, int account, TL_stars.TL_starGiftUnique gift, Runnable done, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        this.account = account;
        this.gift = gift;
        this.done = done;
    }
}
