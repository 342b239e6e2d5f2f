package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;

/** Hears a chat photo pick and its upload from the photo picker (w20). */
public interface v20 {
    /** Upload progress, 0..1. */
    void F(float progress);

    void G(float offset, int toolbarHeight);

    /** The upload stopped (failed or was reset). */
    void O(boolean keepProgress, boolean animated);

    /** An upload started. */
    void T();

    /** The picked photo (and video) is uploaded: what sets the chat's photo. */
    void U(TLRPC.InputFile photo, TLRPC.InputFile video, double videoStartTs, String videoPath, TLRPC.PhotoSize small, TLRPC.PhotoSize big, boolean isVideo, TLRPC.VideoSize emojiMarkup);

    /** Whether the screen may be closed while the picker works. */
    boolean e();

    /** Whether results may be told with a bulletin. */
    boolean y();

    String getInitialSearchString();

    /** Where an opened photo closes into; null for nowhere. */
    org.telegram.ui.jr0 getCloseIntoObject();
}
