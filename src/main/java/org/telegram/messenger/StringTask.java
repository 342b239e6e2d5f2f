package org.telegram.messenger;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Kind 0: the contact a voice assistant named (its contact URI) is marked as contacted now, so it
 * ranks first among the device's frequent contacts.
 */
public final class StringTask implements Runnable {
    public final String value;
    public final int kind;

    public StringTask(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.LAST_TIME_CONTACTED, System.currentTimeMillis());
            ApplicationLoader.applicationContext.getContentResolver().update(Uri.parse(value), values, null, null);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
