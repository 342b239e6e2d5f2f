package stories;

import org.telegram.messenger.video.VideoPlayerHolderBase;

/** The video player a story view holds, or null while none is attached. */
public class PlayerHolderRef {
    public VideoPlayerHolderBase player;
}
