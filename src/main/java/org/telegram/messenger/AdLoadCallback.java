package org.telegram.messenger;

/** Result of loading an ad. */
public interface AdLoadCallback {
    void onAdFailed(int errorCode);

    void onAdLoaded(Object value);
}
