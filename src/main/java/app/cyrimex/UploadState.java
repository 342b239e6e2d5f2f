package app.cyrimex;

import org.telegram.tgnet.TLRPC;

/** Upload of a block's file: status 0 waiting, 1 uploading, 2 done, 3 failed. */
public final class UploadState {
    public int status;
    public float progress;
    /** The local file being uploaded. */
    public String localPath;
    public TLRPC.Document document;
    public TLRPC.Document mediaDocument;
}
