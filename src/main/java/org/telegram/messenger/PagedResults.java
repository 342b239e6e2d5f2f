/*
 * Holds the paging state of one result list for an account: loaded items, an id index, offsets, a
 * continuation token and the current position. reset() cancels any pending network request and
 * cancel callback before clearing the state for a fresh load.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class PagedResults {
    public final int currentAccount;

    public PagedResults(int account) {
        currentAccount = account;
    }
    public boolean loading;
    public boolean finished;
    public final ArrayList items = new ArrayList<>();
    public final HashMap itemsById = new HashMap<>();
    public int requestId = -1;
    public int offset;
    public int loadedCount;
    public TLRPC.Peer peer;
    public int lowestId = Integer.MAX_VALUE;
    public String nextToken;
    public int position;
    public int totalCount;
    public TransferFailure cancelCallback;

    public void reset() {
        // A requestId of -1 means no request is in flight. Resetting it after cancelling keeps a
        // second reset from cancelling again.
        if (requestId >= 0) {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(requestId, true);
            requestId = -1;
        }
        if (cancelCallback != null) {
            cancelCallback.run();
            cancelCallback = null;
        }
        items.clear();
        itemsById.clear();
        offset = 0;
        loadedCount = 0;
        peer = null;
        lowestId = Integer.MAX_VALUE;
        nextToken = null;
        position = 0;
        totalCount = 0;
        finished = false;
    }

    // Bit 1: a next item exists, bit 2: a previous item exists
    public int getPagingFlags() {
        int flags = 0;
        // With 3 items, position 0 gives 1, position 1 gives 3 and position 2 gives 2. An empty
        // list at position 0 gives 0.
        if (position < items.size() - 1) {
            flags |= 1;
        }
        if (position > 0) {
            flags |= 2;
        }
        return flags;
    }

}
