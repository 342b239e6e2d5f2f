package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** The chat screen of one dialog. */
public class ChatActivityView extends BaseFragment {

    public ChatActivityView(Bundle args) {
        super(args);
    }

    /** The screen may be closed by a swipe from its edge. */
    public boolean isSwipeBackAllowed() {
        return true;
    }

    /** The chat screen of a dialog: a user id, or a negated chat id. */
    public static ChatActivityView forUser(long dialogId) {
        Bundle args = new Bundle();
        if (dialogId > 0) {
            args.putLong("user_id", dialogId);
        } else {
            args.putLong("chat_id", -dialogId);
        }
        return new ChatActivityView(args);
    }

    /** The dialog shown: the user id, or the negated chat id. */
    public long getDialogId() {
        if (arguments == null) {
            return 0;
        }
        long userId = arguments.getLong("user_id", 0);
        return userId != 0 ? userId : -arguments.getLong("chat_id", 0);
    }

    /** The chat screen of the dialog with the given id. */
    public static ChatActivityView newInstance(long dialogId) {
        Bundle args = new Bundle();
        args.putLong("dialog_id", dialogId);
        return new ChatActivityView(args);
    }
}
