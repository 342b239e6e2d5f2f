/*
 * Defers a rewinder action: id 0 runs one rewind step on the stored rewinder, and any other id
 * runs its cancel routine.
 */
package org.telegram.messenger.video;

public final /* synthetic */ class VideoPlayerRewinderTask implements Runnable {
    public final /* synthetic */ int id;
    public final /* synthetic */ VideoPlayerRewinder f$0;

    public /* synthetic */ VideoPlayerRewinderTask(VideoPlayerRewinder videoPlayerRewinder, int i) {
        this.id = i;
        this.f$0 = videoPlayerRewinder;
    }

    @Override
    public final void run() {
        if (this.id != 0) {
            VideoPlayerRewinder.runRewindCancel(this.f$0);
        } else {
            VideoPlayerRewinder.runRewindStep(this.f$0);
        }
    }
}
