package groupcall;

import org.telegram.messenger.video.VideoPlayerHolderBase;

/** The player of the video story shown in a group call view. */
public class CallVideoPlayer extends VideoPlayerHolderBase {
}
