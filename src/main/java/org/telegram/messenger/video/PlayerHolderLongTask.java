/*
 * Defers a call that takes a long: nonzero ids seek the player holder to it, while id 0 reports it
 * as progress to the holder's listener object. The shared object field is cast to whichever of the
 * two that branch needs.
 */
package org.telegram.messenger.video;

public final /* synthetic */ class PlayerHolderLongTask implements Runnable {
    public final /* synthetic */ int id;
    public final /* synthetic */ long f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ PlayerHolderLongTask(Object obj, long j, int i) {
        this.id = i;
        this.f$1 = obj;
        this.f$0 = j;
    }

    @Override
    public final void run() {
        if (this.id != 0) {
            VideoPlayerHolderBase.runSeekTo((VideoPlayerHolderBase) this.f$1, this.f$0);
        } else {
            VideoPlayerHolderBase.AnonymousClass2.runProgress((VideoPlayerHolderBase.AnonymousClass2) this.f$1, this.f$0);
        }
    }
}
