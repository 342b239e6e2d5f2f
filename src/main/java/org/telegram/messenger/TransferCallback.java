package org.telegram.messenger;

/**
 * Receives progress values, an error message or a finish flag.
 */
public interface TransferCallback {
    void onProgress(int i);

    void onError(String str);

    void onFinished(boolean z);
}
