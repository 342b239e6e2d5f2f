package app.cyrimex;

import org.telegram.tgnet.TLRPC;

/** Reports of an upload started for a page block. */
public interface UploadCallback {
    void onFailed();

    void onSizeChanged(int width, int height);

    void onPhotoUploaded(TLRPC.Photo photo);

    void onMediaUploaded(TLRPC.Document document);

    void onDocumentUploaded(TLRPC.Document document);

    void onAudioUploaded(TLRPC.Document document);

    void onProgress(float progress);
}
