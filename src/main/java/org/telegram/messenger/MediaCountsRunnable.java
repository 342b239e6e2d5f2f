/*
 * Runnable with three jobs chosen by mode: posting a notification, loading per-type media counts
 * for a dialog or topic, and setting a forum topic's unread-mention count. The first constructor
 * always selects mode 0 with a string payload; the second takes the mode and a storage or
 * controller object. The number field changes meaning per mode: an account index, a request guid,
 * or the mention count.
 */
package org.telegram.messenger;

import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.TLRPC;

public final class MediaCountsRunnable implements Runnable {
    public final int mode;
    public final int number;
    public final Object payload;
    public final long firstId;
    public final long secondId;

    public MediaCountsRunnable(int number, long firstId, long secondId, String loggedOut) {
        this.mode = 0;
        this.number = number;
        this.payload = loggedOut;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    public MediaCountsRunnable(MessagesHost messagesStorage, long dialogId, long topicId, int counter, int mode) {
        this.mode = mode;
        this.payload = messagesStorage;
        this.firstId = dialogId;
        this.secondId = topicId;
        this.number = counter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Posts notification id 141 for account number, carrying the string payload and
                // both ids.
                NotificationCenter.getInstance(number).postNotificationName(141, (String) payload, firstId, secondId);
                break;
            case 1: {
                MediaDataController mediaDataController = (MediaDataController) payload;
                try {
                    // Nine media types, indexed 0 to 8, where -1 means no count is known: counts
                    // is filled in and may be sent on, countsFinal keeps the cached values as
                    // read, and old flags cached counts that are stale.
                    int[] counts = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1};
                    int[] countsFinal = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1};
                    int[] old = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
                    final long did = firstId;
                    final long mid = secondId;
                    SQLiteCursor cursor;

                    // A nonzero topic id reads the per-topic cache, otherwise the dialog-wide one;
                    // Locale.US keeps the formatted numbers in ASCII digits.
                    if (mid != 0) {
                        cursor = mediaDataController.getMessagesStorage().database.queryFinalized(String.format(Locale.US, "SELECT type, count, old FROM media_counts_topics WHERE uid = %d AND topic_id = %d", did, mid));
                    } else {
                        cursor = mediaDataController.getMessagesStorage().database.queryFinalized(String.format(Locale.US, "SELECT type, count, old FROM media_counts_v2 WHERE uid = %d", did));
                    }
                    while (cursor.next()) {
                        int type = cursor.intValue(0);
                        // Rows whose type lies outside 0 to 8 are ignored rather than indexing
                        // past the arrays.
                        if (type >= 0 && type < 9) {
                            counts[type] = cursor.intValue(1);
                            countsFinal[type] = cursor.intValue(1);
                            old[type] = cursor.intValue(2);
                        }
                    }
                    cursor.dispose();
                    // For channel ids, missing counts are computed locally from media_v4 and
                    // cached through saveMediaCount, with no network request.
                    if (AmountFormatter.isChannelId(did)) {
                        for (int a = 0; a < 9; a++) {
                            if (counts[a] == -1) {
                                cursor = mediaDataController.getMessagesStorage().database.queryFinalized(String.format(Locale.US, "SELECT COUNT(mid) FROM media_v4 WHERE uid = %d AND type = %d LIMIT 1", did, a));
                                if (cursor.next()) {
                                    counts[a] = cursor.intValue(0);
                                } else {
                                    counts[a] = 0;
                                }
                                cursor.dispose();

                                mediaDataController.saveMediaCount(did, mid, a, counts[a]);
                            }
                        }
                        AndroidUtilities.runOnUIThread(new NotificationRunnable(mediaDataController, did, mid, counts, 0));
                    } else {
                        TLRPC.TL_messages_getSearchCounters req = new TLRPC.TL_messages_getSearchCounters();
                        req.peer = mediaDataController.getMessagesController().getInputPeer(did);
                        // With a topic id, the user's own dialog sends it as a saved peer with
                        // flag 4; any other dialog sends it as top_msg_id with flag 1, narrowed to
                        // int.
                        if (mid != 0) {
                            if (did == mediaDataController.getUserConfig().getClientUserId()) {
                                req.saved_peer_id = mediaDataController.getMessagesController().getInputPeer(mid);
                                req.flags |= 4;
                            } else {
                                req.top_msg_id = (int) mid;
                                req.flags |= 1;
                            }
                        }

                        boolean hasRequest = false;
                        for (int a = 0; a < 9; a++) {
                            // Without an input peer no request can be made, so all nine counts
                            // become 0.
                            if (req.peer == null) {
                                counts[a] = 0;
                                continue;
                            }
                            if (counts[a] != -1 && old[a] != 1) {
                                continue;
                            }
                            // Index 5 has no branch of its own and falls through to the GIF
                            // filter.
                            if (a == 0) {
                                req.filters.add(new TLRPC.TL_inputMessagesFilterPhotoVideo());
                            } else if (a == 1) {
                                req.filters.add(new TLRPC.TL_inputMessagesFilterDocument());
                            } else if (a == 2) {
                                req.filters.add(new TLRPC.TL_inputMessagesFilterRoundVoice());
                            } else if (a == 3) {
                                req.filters.add(new TLRPC.TL_inputMessagesFilterUrl());
                            } else if (a == 4) {
                                req.filters.add(new TLRPC.TL_inputMessagesFilterMusic());
                            } else if (a == 6) {
                                req.filters.add(new TLRPC.TL_inputMessagesFilterPhotos());
                            } else if (a == 7) {
                                req.filters.add(new TLRPC.TL_inputMessagesFilterVideo());
                            } else if (a == 8) {
                                req.filters.add(new TLRPC.TL_inputMessagesFilterPoll());
                            } else {
                                req.filters.add(new TLRPC.TL_inputMessagesFilterGif());
                            }
                            if (counts[a] == -1) {
                                hasRequest = true;
                            } else if (old[a] == 1) {
                                counts[a] = -1;
                            }
                        }
                        if (!req.filters.isEmpty()) {
                            int reqId = mediaDataController.getConnectionsManager().sendRequest(req, new SearchCountersCallback(mediaDataController, counts, did, mid, 2));
                            mediaDataController.getConnectionsManager().bindRequestToGuid(reqId, number);
                        }
                        // Cached values are posted right away when every requested type already
                        // had a cached count, or when the connection state is not 3; otherwise
                        // nothing is posted here.
                        if (!hasRequest || mediaDataController.getConnectionsManager().getConnectionState() != 3) {
                            AndroidUtilities.runOnUIThread(new NotificationRunnable(mediaDataController, did, mid, countsFinal, 1));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the queries and request building are logged and swallowed,
                    // so this branch does not throw.
                    FileLog.e(e);
                }
                break;
            }
            default:
                ForumTopicsStore baz = (ForumTopicsStore) payload;
                // Forum topics are looked up by the negated dialog id; when no topic is found
                // nothing changes.
                final TLRPC.TL_forumTopic topic = baz.getTopic(-firstId, secondId);
                if (topic != null) {
                    topic.unread_mentions_count = number;
                    baz.markDirty(-firstId, true);
                }
                break;
        }
    }
}
