/*
 * One Runnable serves two menu rows, picked by constructor: the phone one fixes kind 0 and leaves
 * user null, the user one leaves phone null and takes its kind.
 */
package org.telegram.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.fl0;
import org.telegram.ui.Components.w50;

/**
 * A row of a chat's phone-number menu: with a phone, a new contact is made for the number (kind
 * 0); with a user, the menu closes and the user's profile opens (kind 18).
 */
public final class l1_2 implements Runnable {
    public final ChatActivityView fragment;
    public final Object menu;
    public final String phone;
    public final TLRPC.User user;
    public final int kind;

    public l1_2(ChatActivityView fragment, w50 menu, String phone) {
        this.fragment = fragment;
        this.menu = menu;
        this.phone = phone;
        this.user = null;
        this.kind = 0;
    }

    public l1_2(ChatActivityView fragment, fl0 menu, TLRPC.User user, int kind) {
        this.fragment = fragment;
        this.menu = menu;
        this.phone = null;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 18 falls through to the contact intent below.
        if (kind == 18) {
            ((fl0) menu).dismiss();
            Bundle args = new Bundle();
            args.putLong("user_id", user.id);
            fragment.presentFragment(new ProfileActivity(args, null));
            return;
        }
        // Without an attached activity there is nothing to start the contacts app from, so the row
        // does nothing.
        if (fragment.getParentActivity() == null) {
            return;
        }
        // The standard insert intent with the raw-contact type opens a new-contact form with the
        // number prefilled.
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        fragment.getParentActivity().startActivity(intent);
    }
}
