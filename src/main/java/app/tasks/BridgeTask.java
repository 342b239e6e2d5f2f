package app.tasks;

import org.telegram.messenger.AndroidUtilities;

import app.pages.RenderBridge;

/** Work on a render bridge's queue. Kind 2: drop pending frames, then report on the UI thread. */
public final class BridgeTask implements Runnable {
    public final int kind;
    public final RenderBridge bridge;
    public final Runnable callback;

    public BridgeTask(int kind, RenderBridge bridge, Runnable callback) {
        this.kind = kind;
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                bridge.pendingFrame = null;
                bridge.hasPending = false;
                bridge.releasedResources = true;
                AndroidUtilities.runOnUIThread(callback);
                return;
        }
    }
}
