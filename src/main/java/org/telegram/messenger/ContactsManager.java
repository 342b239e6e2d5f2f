package org.telegram.messenger;

/** The account's contacts. */
public class ContactsManager {

    private static final ContactsManager[] instances = new ContactsManager[AccountRegistry.MAX_ACCOUNT_COUNT];

    /** The account's server contacts by user id. */
    public final java.util.concurrent.ConcurrentHashMap<Long, org.telegram.tgnet.TLRPC.TL_contact> contactsDict = new java.util.concurrent.ConcurrentHashMap<>();

    /** The device's phone-book contacts as last read. */
    public final java.util.ArrayList<ContactUser> phoneBookContacts = new java.util.ArrayList<>();

    /** Reads the device's phone book into the account's phoneBookContacts (nothing without the contacts permission). */
    public static void loadContacts(int account) {
        ContactsManager manager = getInstance(account);
        android.content.ContentResolver resolver = ApplicationLoader.applicationContext.getContentResolver();
        try (android.database.Cursor cursor = resolver.query(android.provider.ContactsContract.Data.CONTENT_URI,
                new String[]{android.provider.ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, android.provider.ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME},
                android.provider.ContactsContract.Data.MIMETYPE + " = ?", new String[]{android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null)) {
            if (cursor == null) {
                return;
            }
            java.util.ArrayList<ContactUser> contacts = new java.util.ArrayList<>();
            while (cursor.moveToNext()) {
                ContactUser contact = new ContactUser();
                contact.firstName = cursor.getString(0) == null ? "" : cursor.getString(0);
                contact.lastName = cursor.getString(1) == null ? "" : cursor.getString(1);
                contacts.add(contact);
            }
            synchronized (manager.phoneBookContacts) {
                manager.phoneBookContacts.clear();
                manager.phoneBookContacts.addAll(contacts);
            }
        } catch (SecurityException e) {
            FileLog.e(e);
        }
    }

    /** Loaded privacy settings' rules by key (6 phone number, 7 find by phone number); absent until loaded. */
    public final android.util.SparseArray<java.util.ArrayList<org.telegram.tgnet.TLRPC.PrivacyRule>> privacyRules = new android.util.SparseArray<>();

    /** The rules of privacy setting key, or null while they are not loaded. */
    public java.util.ArrayList<org.telegram.tgnet.TLRPC.PrivacyRule> getPrivacyRules(int key) {
        return privacyRules.get(key);
    }

    /** Asks the server for the rules of privacy setting key; notifies privacyRulesUpdated when they arrive. */
    public void loadPrivacySettings(int account, int key) {
        org.telegram.tgnet.TLRPC.TL_account_getPrivacy req = new org.telegram.tgnet.TLRPC.TL_account_getPrivacy();
        req.key = key;
        org.telegram.tgnet.ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof org.telegram.tgnet.TLRPC.TL_account_privacyRules) {
                org.telegram.tgnet.TLRPC.TL_account_privacyRules rules = (org.telegram.tgnet.TLRPC.TL_account_privacyRules) response;
                MessagesController.getInstance(account).putUsers(rules.users, false);
                MessagesController.getInstance(account).putChats(rules.chats, false);
                privacyRules.put(key, rules.rules);
                NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.privacyRulesUpdated, key);
            }
        }));
    }

    public static ContactsManager getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new ContactsManager();
            }
            return instances[account];
        }
    }

    /** First and last name joined by a space, each trimmed; maxLength above 0 cuts the result to that many chars. */
    public static String formatName(int maxLength, String firstName, String lastName) {
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        String name;
        if (first.isEmpty()) {
            name = last;
        } else if (last.isEmpty()) {
            name = first;
        } else {
            name = first + " " + last;
        }
        if (maxLength > 0 && name.length() > maxLength) {
            name = name.substring(0, maxLength);
        }
        return name;
    }
}
