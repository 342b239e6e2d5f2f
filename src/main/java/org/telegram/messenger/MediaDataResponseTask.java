package org.telegram.messenger;

import org.telegram.tgnet.TLObject;

/** A RequestCallback answer on the UI thread: the response goes to the controller's slot of the mode (applyResponse). */
public final class MediaDataResponseTask implements Runnable {
    public final MediaDataController owner;
    public final TLObject response;
    public final int mode;

    public MediaDataResponseTask(MediaDataController owner, TLObject response, int mode) {
        this.owner = owner;
        this.response = response;
        this.mode = mode;
    }

    @Override
    public void run() {
        owner.applyResponse(mode, response);
    }
}
