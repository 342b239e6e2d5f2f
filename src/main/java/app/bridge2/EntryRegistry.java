/*
 * Keeps each account's media entries in a shared static map; register creates an account's list on
 * its first entry, then appends in call order without checking for duplicates.
 */
package app.bridge2;

import java.util.ArrayList;
import java.util.HashMap;

/** The entries made per account, so drafts can find them. */
public final class EntryRegistry {
    public static final HashMap<Integer, ArrayList<MediaEntry>> entries = new HashMap<>();

    private EntryRegistry() {
    }

    public static void register(int account, MediaEntry entry) {
        ArrayList<MediaEntry> list = entries.get(account);
        if (list == null) {
            entries.put(account, list = new ArrayList<>());
        }
        list.add(entry);
    }
}
