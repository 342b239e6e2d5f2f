package org.telegram.messenger;

import java.util.concurrent.ConcurrentHashMap;

/** Per-account file loading: its own queue and the files being loaded, by path. */
public class FileHelper {

    private static final FileHelper[] instances = new FileHelper[AccountRegistry.MAX_ACCOUNT_COUNT];
    private static final DispatchQueue fileLoaderQueue = new DispatchQueue("fileUploadQueue");

    public final int currentAccount;
    public final DispatchQueue queue = fileLoaderQueue;
    public final ConcurrentHashMap<String, Object> loadOperationPaths = new ConcurrentHashMap<>();

    public static FileHelper getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new FileHelper(account);
            }
            return instances[account];
        }
    }

    private FileHelper(int account) {
        currentAccount = account;
    }

    /**
     * What is known of the file a parent object loads: for a message, its dialog id is kept in startTime. Null
     * for any other parent.
     */
    public static TransferStats getTransferStats(Object parentObject) {
        if (parentObject instanceof MessageObject && ((MessageObject) parentObject).messageOwner != null) {
            TransferStats stats = new TransferStats();
            stats.startTime = MessageObject.getDialogId(((MessageObject) parentObject).messageOwner);
            return stats;
        }
        return null;
    }
}
