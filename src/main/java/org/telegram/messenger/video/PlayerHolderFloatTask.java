/*
 * Defers a float-valued call on the stored player holder: id 0 sets the playback speed, id 1 sets
 * the volume, and any other id starts playback at the given speed.
 */
package org.telegram.messenger.video;

public final /* synthetic */ class PlayerHolderFloatTask implements Runnable {
    public final /* synthetic */ int id;
    public final /* synthetic */ VideoPlayerHolderBase f$0;
    public final /* synthetic */ float f$1;

    public /* synthetic */ PlayerHolderFloatTask(VideoPlayerHolderBase videoPlayerHolderBase, float f, int i) {
        this.id = i;
        this.f$0 = videoPlayerHolderBase;
        this.f$1 = f;
    }

    @Override
    public final void run() {
        int i = this.id;
        if (i == 0) {
            VideoPlayerHolderBase.runSetSpeed(this.f$0, this.f$1);
        } else if (i == 1) {
            VideoPlayerHolderBase.runSetVolume(this.f$0, this.f$1);
        } else {
            VideoPlayerHolderBase.runPlayAtSpeed(this.f$0, this.f$1);
        }
    }
}
