package org.telegram.messenger;

/** A background job that reports on its owner's queue that it has ended (ThumbTask: the key is no longer loading). */
public interface ResultNotifier {
    void notifyResult();
}
