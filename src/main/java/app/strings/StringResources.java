/*
 * Looks up strings in an int-keyed SparseArray by one of two routes: the hash of a string key, or
 * a resource id translated through a second table. The constructor that takes a HashedStringMap
 * reuses its table, so lookupByKey hashes keys exactly as populate did. getString tries the key
 * first. On a miss it falls back to the id, and the id table is read from an asset once and then
 * kept in the static resourceIds for all instances.
 */
package app.strings;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.telegram.tgnet.SerializedData;

public final class StringResources {

    public static final StringResources INSTANCE = new StringResources();

    public final SparseArray strings;
    public static SparseIntArray resourceIds;

    public StringResources() {
        this.strings = new SparseArray();
    }

    public StringResources(HashedStringMap map) {
        // The map's table object is used directly, so later populate calls on that map are visible
        // here; without a table an empty array is used.
        this.strings = map.table != null ? map.table : new SparseArray();
    }

    /**
     * Reads id/string pairs from an asset file into the given array,
     * or into a new one if it is null, and returns that array.
     */
    public static SparseArray readStrings(Context context, String filename, SparseArray strings) throws IOException {
        try (InputStream stream = new BufferedInputStream(context.getAssets().open(filename))) {
            SerializedData data = new SerializedData(stream);
            // The stream starts with an entry count, and each entry is then an int id followed by
            // its string.
            int size = data.readInt32(true);
            if (strings == null) {
                strings = new SparseArray(size);
                // A new array is presized and filled with append. An existing array uses put, so
                // read entries overwrite ones with the same id.
                for (int i = 0; i < size; ++i) strings.append(data.readInt32(true), data.readString(true));
            } else {
                for (int i = 0; i < size; ++i) strings.put(data.readInt32(true), data.readString(true));
            }
        }
        return strings;
    }

    public final String lookupByKey(String key) {
        return key != null ? (String) strings.get(key.hashCode()) : null;
    }

    public final String getString(int id, Context context, String key) {
        String result = key != null ? lookupByKey(key) : null;
        // A key hit always wins, and id 0 means no fallback, so the key's result is returned even
        // when it is null.
        if (result != null || id == 0) return result;

        if (context != null && id != 0) {
            // The id table is loaded only on first need and is shared by every instance through
            // the static field.
            if (resourceIds == null) {
                SparseIntArray ids;
                try (InputStream stream = new BufferedInputStream(context.getResources().getAssets().open("string_resource_ids.bin"))) {
                    SerializedData data = new SerializedData(stream);
                    int size = data.readInt32(true);
                    ids = new SparseIntArray(size);
                    for (int i = 0; i < size; ++i) {
                        ids.append(data.readInt32(true), data.readInt32(true));
                    }
                } catch (IOException e) {
                    // A failed read surfaces as an unchecked exception and leaves resourceIds
                    // null, so the next call tries to load it again.
                    throw new RuntimeException(e);
                }
                resourceIds = ids;
            }

            int lookupId = resourceIds.get(id);
            // SparseIntArray.get returns 0 for a missing id, so 0 counts as unmapped. For example,
            // id 5 mapped to 77 returns strings.get(77).
            return (String) (lookupId == 0 ? null : strings.get(lookupId));
        }

        return null;
    }
}
