// Stands in for media3's ExoPlayerImplInternal.PlaybackInfoUpdate: a new playback info, how many queued operations it
// covers, and the position discontinuity (if any) it reports.
package player;

public final class PlaybackInfoUpdate {
    public Object playbackInfo;
    public int operationCount;
    public boolean hasDiscontinuity;
    public int discontinuityReason;

    public PlaybackInfoUpdate(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
