package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;

/** Callbacks of a page that loads a profile and animates its media in and out. */
public interface PageLoadListener {
    boolean isLoading();

    void onAttach();

    void onDetach();

    void onResume();

    void finishAnimation(int viewId, int textureMode, boolean isClosing);

    boolean isAnimating();

    void onUserLoaded(TLRPC.User user);

    void onStateChanged(int fromType, boolean isHeader, boolean isMessage, int beforeId, int afterId, long stickerId, boolean restored, boolean hasDate, long savedScrollPosition);
}
