/*
 * Runs when a prepaid giveaway flow reports back and closes the sheet first. It then either opens
 * a chat for peerId that shows the giveaway-sent bulletin for starCount once fully visible, or
 * posts a follow-up action for the sheet and prize after 220 ms. The argument to a() is not read.
 */
package app.chat.ui;

import dispatch.PostedAction;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.l80;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ChatActivityView;

public final class PrepaidGiveawayCallback implements l80 {

    public final PrepaidGiveawaySheet sheet;
    public final TL_stories.TL_prepaidStarsGiveaway giveaway;
    public final long peerId;
    public final long starCount;
    public final TL_stories.PrepaidGiveaway prize;

    public PrepaidGiveawayCallback(long peerId, long starCount, PrepaidGiveawaySheet sheet,
                                   TL_stories.PrepaidGiveaway prize, TL_stories.TL_prepaidStarsGiveaway giveaway) {
        this.sheet = sheet;
        this.giveaway = giveaway;
        this.peerId = peerId;
        this.starCount = starCount;
        this.prize = prize;
    }

    @Override
    public final void a(Object i) {

        sheet.dismiss();

        // A non-null stars giveaway selects the chat path; if there is no last fragment, nothing
        // more happens.
        if (giveaway != null) {
            var f = LaunchActivity.getLastFragment();
            if (f != null) {
                var chat = ChatActivityView.forUser(peerId);
                chat.whenFullyVisible(new FragmentRunnable(0, starCount, chat));
                f.presentFragment(chat);
            }
        } else {
            AndroidUtilities.runOnUIThread(new PostedAction(11, sheet, prize), 220L);
        }
    }
}
