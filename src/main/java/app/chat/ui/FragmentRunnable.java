/*
 * Runs one deferred action against a chat view, with kind choosing the action and value serving as
 * a star count, user id, dialog id or topic id depending on that kind. Kind 0 shows the
 * giveaway-sent bulletin, kinds 1, 2, 4 and 5 present a profile or chat screen for value, kind 3
 * reloads a dialog, and kind 6 marks a topic as not hidden. Any other kind shows an undo bulletin
 * built from value.
 */
package app.chat.ui;

import android.app.Activity;
import android.os.Bundle;

import bundles.BundleUtils;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.ChatActivityView;

public final class FragmentRunnable implements Runnable {

    public final int kind;
    public final ChatActivityView fragment;
    public final long value;

    public FragmentRunnable(int kind, long value, ChatActivityView fragment) {

        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {

        int kind = this.kind;
        long value = this.value;
        var fragment = this.fragment;

        switch (kind) {

            case 0 -> {

                // The star count arrives as a long but is cast to int to pick the plural form and
                // fill in the comma-separated number.
                BulletinFactory.of(fragment)
                        .createSimpleBulletin(R.raw.stars_topup, LocaleController.getString(
                                        R.string.StarsGiveawaySentPopupTitle, null),
                                AndroidUtilities.replaceTags(LocaleController.getPluralStringSeparated(',',
                                        "StarsGiveawaySentPopupInfo", (int) value)))
                        .show(true);
            }
            case 1 -> {

                // The profile receives value under the "user_id" key, so for kind 1 value must be
                // a user id.
                Bundle args = BundleUtils.bundleOf(value, "user_id");
                fragment.presentFragment(new ProfileActivity(args, null));
            }
            case 2 -> {
                ChatActivityView.open(value, fragment);
            }
            case 3 -> {
                fragment.getMessagesController().reloadDialog(0, value, true);
            }
            case 4 -> {

                fragment.presentFragment(ChatActivityView.forUser(value));
            }
            case 5 -> {

                fragment.presentFragment(ProfileActivity.of(value));
            }
            case 6 -> {

                // This always happens for value. The setTopicHidden(false) call below runs only when value
                // equals topicId.
                fragment.hiddenTopics.put(value, 0);

                // Guards against topicsTabs being null.
                if (fragment.topicsTabs != null) {
                    fragment.topicsTabs.setAllTopicsHidden(false);
                }

                if (value == fragment.topicId) {
                    fragment.chatActivityEnterView.setTopicHidden(false);
                }
            }
            default -> {

                Activity activity = fragment.getParentActivity();
                int color = fragment.getThemedColor(Theme.tj);
                int color2 = fragment.getThemedColor(Theme.vj);
                // The undo bulletin takes value and two themed colors; swipeToDismiss is set on
                // the built bulletin before show(true) is called.
                Bulletin bulletin = BulletinFactory.createUndoBulletin(activity, fragment, null, 1,
                        value, 1, color, color2, 5000, true, null);
                bulletin.swipeToDismiss = true;
                bulletin.show(true);
            }
        }
    }

    /**
     * Shortcut constructor that fixes kind to 1, so run() presents a profile built from value as a
     * user id.
     */
    public FragmentRunnable(long value, ChatActivityView fragment) {

        this.kind = 1;
        this.value = value;
        this.fragment = fragment;
    }
}
