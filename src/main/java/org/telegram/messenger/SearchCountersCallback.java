/*
 * Fills a caller-owned counts array in place from a search-counters answer and hands that same
 * array to the main thread. For each recognized counter, the slot is written and the count is
 * saved through the controller; counters of other filter types are skipped. The notification is
 * posted whether or not the answer was usable, so listeners always get a reply.
 */
package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/**
 * Answer to messages.getSearchCounters for a dialog or topic: each returned counter fills its media
 * type's slot (the order of MediaCountsRunnable's filters) and is saved; the counts are then posted
 * as notification 34 on the main thread. Types the server did not count keep -1.
 */
public final class SearchCountersCallback implements RequestDelegate {
    public final MediaDataController controller;
    public final int[] counts;
    public final long dialogId;
    public final long topicId;
    public final int kind;

    public SearchCountersCallback(MediaDataController controller, int[] counts, long dialogId, long topicId, int kind) {
        this.controller = controller;
        this.counts = counts;
        this.dialogId = dialogId;
        this.topicId = topicId;
        this.kind = kind;
    }

    /**
     * Maps a filter to its slot, 0 to 8; any other filter gives -1. Example: a Gif counter with a
     * count of 12 sets counts[5] to 12.
     */
    private static int typeOf(TLRPC.MessagesFilter filter) {
        if (filter instanceof TLRPC.TL_inputMessagesFilterPhotoVideo) return 0;
        if (filter instanceof TLRPC.TL_inputMessagesFilterDocument) return 1;
        if (filter instanceof TLRPC.TL_inputMessagesFilterRoundVoice) return 2;
        if (filter instanceof TLRPC.TL_inputMessagesFilterUrl) return 3;
        if (filter instanceof TLRPC.TL_inputMessagesFilterMusic) return 4;
        if (filter instanceof TLRPC.TL_inputMessagesFilterGif) return 5;
        if (filter instanceof TLRPC.TL_inputMessagesFilterPhotos) return 6;
        if (filter instanceof TLRPC.TL_inputMessagesFilterVideo) return 7;
        if (filter instanceof TLRPC.TL_inputMessagesFilterPoll) return 8;
        return -1;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        // On an error or any other kind of answer, nothing is written or saved, but the counts are
        // still posted below.
        if (response instanceof Vector) {
            for (Object object : ((Vector) response).objects) {
                if (!(object instanceof TLRPC.TL_messages_searchCounter)) {
                    continue;
                }
                TLRPC.TL_messages_searchCounter counter = (TLRPC.TL_messages_searchCounter) object;
                int type = typeOf(counter.filter);
                // Skipping -1 keeps unknown filters out of the array; counts needs at least nine
                // slots.
                if (type >= 0) {
                    counts[type] = counter.count;
                    controller.saveMediaCount(dialogId, topicId, type, counter.count);
                }
            }
        }
        AndroidUtilities.runOnUIThread(new NotificationRunnable(controller, dialogId, topicId, counts, 2));
    }
}
