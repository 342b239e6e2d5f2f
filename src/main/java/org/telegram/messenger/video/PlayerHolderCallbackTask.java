/*
 * Defers one of two callbacks on the player holder's listener object: id 0 runs the state-changed
 * handler and any nonzero id runs the first-frame handler.
 */
package org.telegram.messenger.video;

public final /* synthetic */ class PlayerHolderCallbackTask implements Runnable {
    public final /* synthetic */ int id;
    public final /* synthetic */ VideoPlayerHolderBase.AnonymousClass2 f$0;

    public /* synthetic */ PlayerHolderCallbackTask(VideoPlayerHolderBase.AnonymousClass2 callback, int i) {
        this.id = i;
        this.f$0 = callback;
    }

    @Override
    public final void run() {
        if (this.id != 0) {
            VideoPlayerHolderBase.AnonymousClass2.runFirstFrame(this.f$0);
        } else {
            VideoPlayerHolderBase.AnonymousClass2.runStateChanged(this.f$0);
        }
    }
}
