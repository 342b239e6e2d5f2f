/*
 * A menu action on one user row: it builds arguments with the user's id, closes the sheet, then
 * opens the chat with the user (kind 0) or the user's profile (any other kind) from the sheet's
 * parent fragment.
 */
package app.boosts;

import android.os.Bundle;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.ProfileActivity;

/** A user row's menu item: 0 opens the chat with the user, 1 the user's profile; the sheet closes. */
public class UserAction implements Runnable {
    public final UserSelectorSheet sheet;
    public final TLRPC.User user;
    public final int kind;

    public UserAction(UserSelectorSheet sheet, TLRPC.User user, int kind) {
        this.sheet = sheet;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bundle args = new Bundle();
        args.putLong("user_id", user.id);
        sheet.dismiss();
        // Without a parent fragment there is nothing to present on, so the action only closes the
        // sheet.
        if (sheet.parentFragment == null) return;
        if (kind == 0) {
            sheet.parentFragment.presentFragment(new ChatActivityView(args));
        } else {
            sheet.parentFragment.presentFragment(new ProfileActivity(args, null));
        }
    }
}
