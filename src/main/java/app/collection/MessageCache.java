package app.collection;

import android.util.LongSparseArray;

/** Entries keyed by a long id (such as a message's temporary id). */
public final class MessageCache extends LongSparseArray<Object> {
}
