/*
 * Keeps string values in a SparseArray whose int keys are the hash codes of the original string
 * keys, so the key strings themselves are not stored. The first populate call builds the table
 * from scratch. Later calls merge into it, and any value whose key hash is already present
 * replaces the stored one.
 */
package app.strings;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keys of this map are reduced to their hash code.
 */
public final class HashedStringMap {

    public SparseArray table;

    public final void populate(HashMap strings) {
        if (table == null) {
            table = new SparseArray(
                    strings.size()
            );
            ArrayList entries = new ArrayList(
                    strings.entrySet()
            );
            // sorted by key hash so that append keeps the array ordered
            Collections.sort(
                    entries, Comparator.comparingInt(
                                new SortKeyExtractor(0)
                            )
            );
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                table.append(((String) entry.getKey()).hashCode(), (String) entry.getValue());
            }
        } else {
            Iterator it = strings.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // put does a binary search for each entry, so this merge path works whatever order
                // the HashMap iterates in.
                table.put(((String) entry.getKey()).hashCode(), (String) entry.getValue());
            }
        }
    }
}
