/*
 * A screen bound to one account and one message, made only through create because the constructor
 * is private.
 */
package org.telegram.ui.Components;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;

/** A screen showing one message. */
public class MessageViewFragment extends BaseFragment {
    public final MessageObject message;

    private MessageViewFragment(int account, MessageObject message) {
        // Sets the inherited account field, so the screen works on the given account.
        this.currentAccount = account;
        this.message = message;
    }

    public static MessageViewFragment create(int account, MessageObject message) {
        return new MessageViewFragment(account, message);
    }
}
