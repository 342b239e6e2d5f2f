/*
 * Runs one of three steps chosen by kind: an OldVideoPlayerRewinder rewind step (0), a
 * PlayerController position update (1), or a VideoFramesRewinder rewind step for any other kind.
 * This lets a single Runnable class be posted for all three, with target cast to the type that
 * kind implies.
 */
package org.telegram.messenger.video;

import org.telegram.ui.Components.PlayerController;

public final class RunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                OldVideoPlayerRewinder.rewindStep((OldVideoPlayerRewinder) target);
                break;
            case 1:
                ((PlayerController) target).updatePosition();
                break;
            case 2:
            default:
                VideoFramesRewinder.rewindStep((VideoFramesRewinder) target);
                break;
        }
    }
}
