/*
 * Defers a single no-argument call on a player holder, chosen by id: 0 prepares, 1 plays, 2
 * pauses, 3 releases and 4 stops. Each case returns right after its call, so exactly one action
 * runs per execution.
 */
package org.telegram.messenger.video;

public final /* synthetic */ class PlayerHolderTask implements Runnable {
    public final /* synthetic */ int id;
    public final /* synthetic */ VideoPlayerHolderBase f$0;

    public /* synthetic */ PlayerHolderTask(VideoPlayerHolderBase videoPlayerHolderBase, int i) {
        this.id = i;
        this.f$0 = videoPlayerHolderBase;
    }

    @Override
    public final void run() {
        // Ids outside 0 to 4, including negative ones, fall to the default and refresh the holder.
        switch (this.id) {
            case 0:
                VideoPlayerHolderBase.runPrepare(this.f$0);
                return;
            case 1:
                VideoPlayerHolderBase.runPlay(this.f$0);
                return;
            case 2:
                VideoPlayerHolderBase.runPause(this.f$0);
                return;
            case 3:
                VideoPlayerHolderBase.runRelease(this.f$0);
                return;
            case 4:
                VideoPlayerHolderBase.runStop(this.f$0);
                return;
            default:
                VideoPlayerHolderBase.runRefresh(this.f$0);
                return;
        }
    }
}
