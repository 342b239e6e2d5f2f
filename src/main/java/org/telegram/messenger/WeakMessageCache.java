/*
 * Keeps weak references to recently seen messages in a process-wide map keyed by account, peer,
 * channel and message id. Each put first drops expired or collected entries, then trims the map to
 * 128 entries.
 */
package org.telegram.messenger;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class WeakMessageCache {

    /**
     * Access order is on, so iteration starts at the entry least recently put or read.
     */
    public static final LinkedHashMap<String, ExpiringWeakRef> cache = new LinkedHashMap<>(16, 0.75f, true);

    public static void put(int accountId, long peerId, MessageObject message) {
        removeExpired();

        long channelId = MessageObject.getChannelId(message.messageOwner);
        String key = buildKey(peerId, channelId, accountId, message.getId());

        ExpiringWeakRef ref = new ExpiringWeakRef(message);
        cache.put(key, ref);

        // Eviction removes from the front, the least recently used entry, until 128 entries
        // remain.
        while (cache.size() > 128) {
            cache.remove(cache.keySet().iterator().next());
        }
    }

    public static void removeExpired() {
        long now = SystemClock.elapsedRealtime();
        Iterator<ExpiringWeakRef> it = cache.values().iterator();

        while (it.hasNext()) {
            ExpiringWeakRef ref = it.next();
            // An entry is dropped once its expiry time on the elapsedRealtime clock has passed or
            // its message has been collected.
            if (ref.expiresAtMs <= now || ref.ref.get() == null) {
                it.remove();
            }
        }
    }

    public static String buildKey(long peerId, long channelId, int accountId, int messageId) {
        // Account 0, peer 42, channel 0 and message 7 give "0:42:0:7".
        return accountId + ":" + peerId + ":" + channelId + ":" + messageId;
    }
}
