package org.telegram.messenger;

import java.util.concurrent.ConcurrentHashMap;

/** Per-account file loading: its own queue and the files being loaded, by path. */
public class FileHelper extends MessagesHost {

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

    /** The running loads by file key (see getFileKey). */
    public final ConcurrentHashMap<String, Object> loadOperations = new ConcurrentHashMap<>();
    /** The last cache read on the loader queue, published on the UI thread. */
    public static android.util.SparseArray loadedCache;

    @Override
    public int getCurrentAccount() {
        return currentAccount;
    }

    /** Asks the account's screens to list a dialog's files again (dialogFilesReload). */
    public void reload(long dialogId, boolean force, boolean fromCache) {
        AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.dialogFilesReload, dialogId, force, fromCache));
    }

    public DownloadController getDownloadController() {
        return DownloadController.getInstance(currentAccount);
    }

    /** The key a location's load runs under: volume_local.ext. */
    public static String getFileKey(String ext, org.telegram.tgnet.TLRPC.FileLocation location) {
        return location.volume_id + "_" + location.local_id + "." + ext;
    }

    /** The file name a document or location is stored under (ext, when given, replaces the default). */
    public static String getFileName(String ext, org.telegram.tgnet.TLObject media) {
        if (media instanceof org.telegram.tgnet.TLRPC.FileLocation) {
            return getFileKey(ext == null ? "jpg" : ext, (org.telegram.tgnet.TLRPC.FileLocation) media);
        }
        if (media instanceof org.telegram.tgnet.TLRPC.Document) {
            org.telegram.tgnet.TLRPC.Document document = (org.telegram.tgnet.TLRPC.Document) media;
            return document.dc_id + "_" + document.id + (ext == null ? "" : "." + ext);
        }
        return "";
    }

    /** The name a document was sent under (its file name attribute), or null when it has none (or there is no document). */
    public static String getDocumentFileName(org.telegram.tgnet.TLRPC.Document document) {
        if (document != null) {
            for (org.telegram.tgnet.TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof org.telegram.tgnet.TLRPC.TL_documentAttributeFilename && attribute.file_name != null && !attribute.file_name.isEmpty()) {
                    return attribute.file_name;
                }
            }
        }
        return null;
    }

    /** The absolute path of a file name in dir (null: the cache directory). */
    public static String pathFor(java.io.File dir, String name) {
        return new java.io.File(dir != null ? dir : getDirectory(4), name).getAbsolutePath();
    }

    /** The local file of a photo size (in the cache directory when cache, else the documents one); null for none. */
    public static java.io.File getFile(org.telegram.tgnet.TLRPC.PhotoSize size, String ext, boolean cache, boolean forceCache) {
        if (size == null || size.type == null) {
            return null;
        }
        return new java.io.File(getDirectory(cache || forceCache ? 4 : 0), size.type + "_" + size.w + "x" + size.h + "." + (ext == null ? "jpg" : ext));
    }

    /** The app's directories by type: 4 is the cache directory (thumbnails, temporary files). */
    public static java.io.File getDirectory(int type) {
        java.io.File dir = type == 4 ? ApplicationLoader.applicationContext.getCacheDir() : new java.io.File(ApplicationLoader.applicationContext.getFilesDir(), "files" + type);
        dir.mkdirs();
        return dir;
    }
}
