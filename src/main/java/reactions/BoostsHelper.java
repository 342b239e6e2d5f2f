package reactions;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

/** Tells the user a channel needs more boosts for what was asked. */
public final class BoostsHelper {
    private BoostsHelper() {
    }

    /** Shows, over the top screen, how many boosts the channel still needs for its next level. */
    public static void showBoostsRequired(long chatId, TLRPC.Chat chat, TL_stories.TL_premium_boostsStatus status) {
        BaseFragment fragment = LaunchActivity.getLastFragment();
        if (fragment == null || status == null) {
            return;
        }
        int needed = Math.max(0, status.next_level_boosts - status.boosts);
        BulletinFactory.of(fragment).createSimpleBulletin(LocaleController.formatString(null, null, R.string.BoostsRequiredReactions, needed)).show();
    }
}
