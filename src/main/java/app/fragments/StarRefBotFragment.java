package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.ContactsManager;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.r2_2;

/**
 * A bot's affiliate program screen, opened from the program sheet: args "user_id" is the bot;
 * sheet is the program sheet it was opened from (already closed).
 */
public class StarRefBotFragment extends BaseFragment {
    public final r2_2 sheet;
    public long botId;

    public StarRefBotFragment(Bundle args, r2_2 sheet) {
        super(args);
        this.sheet = sheet;
    }

    @Override
    public boolean onFragmentCreate() {
        botId = arguments == null ? 0 : arguments.getLong("user_id");
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        TLRPC.User bot = MessagesController.getInstance(currentAccount).getUser(botId);
        if (actionBar != null && bot != null) {
            actionBar.setTitle(ContactsManager.formatName(0, bot.first_name, bot.last_name));
        }
        return fragmentView = new FrameLayout(context);
    }
}
