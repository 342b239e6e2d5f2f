package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;

/** Hears a chat photo pick and its upload from the photo picker (ChatPhotoPicker). */
public interface ChatPhotoPickerDelegate {
    /** Upload progress, 0..1. */
    void onUploadProgressChanged(float progress);

    void G(float offset, int toolbarHeight);

    /** The upload stopped (failed or was reset). */
    void onUploadStopped(boolean keepProgress, boolean animated);

    /** An upload started. */
    void onUploadStarted();

    /** The picked photo (and video) is uploaded: what sets the chat's photo. */
    void onPhotoUploaded(TLRPC.InputFile photo, TLRPC.InputFile video, double videoStartTs, String videoPath, TLRPC.PhotoSize small, TLRPC.PhotoSize big, boolean isVideo, TLRPC.VideoSize emojiMarkup);

    /** Whether the screen may be closed while the picker works. */
    boolean canFinishFragment();

    /** Whether results may be told with a bulletin. */
    boolean supportsBulletin();

    String getInitialSearchString();

    /** Where an opened photo closes into; null for nowhere. */
    org.telegram.ui.PhotoCloseTarget getCloseIntoObject();
}
