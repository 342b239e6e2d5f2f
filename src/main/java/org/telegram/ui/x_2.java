/*
 * Runnable that opens the phone book's insert-or-edit contact flow from the fragment's activity,
 * with this chat's phone number already filled in.
 */
package org.telegram.ui;

import android.content.Intent;
import android.provider.ContactsContract;

import org.telegram.tgnet.TLRPC;

/** A phone number of a chat, added to a contact the user picks in the phone book (kind 3). */
public final class x_2 implements Runnable {
    public final ChatActivityView fragment;
    public final TLRPC.User user;
    public final String phone;
    public final int kind;

    public x_2(ChatActivityView fragment, TLRPC.User user, String phone, int kind) {
        this.fragment = fragment;
        this.user = user;
        this.phone = phone;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A detached fragment has no activity to launch from, so run does nothing.
        if (fragment.getParentActivity() == null) {
            return;
        }
        // ACTION_INSERT_OR_EDIT with the single-contact item type makes the phone book offer its
        // contact chooser; the PHONE extra fills in the number there.
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        fragment.getParentActivity().startActivity(intent);
    }
}
