package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** A contact from the phone book, with the app's user of that number when there is one. */
public class ContactUser {
    public String firstName;
    public String lastName;
    public TLRPC.User user;
    public final ArrayList<String> phones = new ArrayList<>();
    public final ArrayList<String> altPhones = new ArrayList<>();
}
