package app.chat.ui;

import android.app.Dialog;
import android.content.Context;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

/** The sheet launching a prepaid giveaway of a channel. */
public class PrepaidGiveawaySheet extends Dialog {

    public PrepaidGiveawaySheet(Context context) {
        super(context);
    }

    /** Tells over the screen now shown that the giveaway was launched. */
    public void showLaunchedBulletin(TL_stories.PrepaidGiveaway prize) {
        BulletinFactory.of(LaunchActivity.getSafeLastFragment()).createSimpleBulletin(R.raw.gift_upgrade,
                LocaleController.getString(R.string.GiveawayLaunchedTitle), LocaleController.getString(R.string.GiveawayLaunchedText)).show();
    }
}
