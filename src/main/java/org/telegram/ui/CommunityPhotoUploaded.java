/*
 * Carries the result of an avatar upload to the community screen. run passes the uploaded photo or
 * video file, the emoji markup, the video start time and the path to
 * MessagesController.changeChatAvatar for the screen's community. It then rebinds the members list
 * to the screen's chat and participants. The controller's completion callback hides the screen's
 * loading indicator.
 */
package org.telegram.ui;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

import app.community.CommunityInfoFragment;

/** A community photo finished uploading: it becomes the chat's photo, and the header shows it. */
public final class CommunityPhotoUploaded implements Runnable {
    public final CommunityInfoFragment fragment;
    public final TLRPC.PhotoSize big;
    public final TLRPC.InputFile photo;
    public final TLRPC.InputFile video;
    public final TLRPC.VideoSize emojiMarkup;
    public final double videoStartTs;
    public final String videoPath;
    public final TLRPC.PhotoSize small;

    public CommunityPhotoUploaded(CommunityInfoFragment fragment, TLRPC.PhotoSize big, TLRPC.InputFile photo, TLRPC.InputFile video, TLRPC.VideoSize emojiMarkup, double videoStartTs, String videoPath, TLRPC.PhotoSize small) {
        this.fragment = fragment;
        this.big = big;
        this.photo = photo;
        this.video = video;
        this.emojiMarkup = emojiMarkup;
        this.videoStartTs = videoStartTs;
        this.videoPath = videoPath;
        this.small = small;
    }

    @Override
    public void run() {
        // With neither a photo nor a video file, nothing is set and the screen's avatar location
        // and loading state stay as they were.
        if (photo == null && video == null) {
            return;
        }
        // A new location object is stored on the screen before the call and handed to the
        // controller, so both refer to the same object.
        fragment.avatarLocation = new TLRPC.FileLocation();
        MessagesController.getInstance(fragment.currentAccount).changeChatAvatar(fragment.communityId, null, photo, video, emojiMarkup, videoStartTs, videoPath, null, fragment.avatarLocation, () -> fragment.setLoadingVisible(false, true));
        // The adapter may not exist yet. When it does, it is rebound to the screen's current chat
        // and participants.
        if (fragment.membersAdapter != null) {
            fragment.membersAdapter.setForObject(fragment.chat, fragment.participants);
        }
    }
}
