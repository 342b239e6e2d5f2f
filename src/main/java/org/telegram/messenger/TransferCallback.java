package org.telegram.messenger;

/**
 * Receives progress values, the result text or a finish flag.
 */
public interface TransferCallback {
    void onProgress(int i);

    void onResult(String str);

    void onFinished(boolean z);
}
