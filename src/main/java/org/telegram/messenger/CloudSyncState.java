package org.telegram.messenger;

import org.telegram.messenger.support.LongSparseIntArray;

/**
 * A dialog folder's sync state: its id (peerKey), its place among the folders, its pinned dialogs
 * as the folder holds them, and the same as last synced with the cloud.
 */
public final class CloudSyncState {
    public int peerKey;
    public int order;
    public LongSparseIntArray folderState = new LongSparseIntArray();
    public LongSparseIntArray cloudState;
}
