package org.telegram.messenger;

import android.graphics.drawable.Drawable;

/** Hands a loaded drawable to its request (kind 25), then runs the request's onLoaded on the UI thread. */
public final class CallbackTask implements Runnable {
    public final ArtworkResultTask owner;
    public final Drawable drawable;
    public final String key;
    public final int kind;

    public CallbackTask(ArtworkResultTask owner, Drawable drawable, String key, int kind) {
        this.owner = owner;
        this.drawable = drawable;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArtworkRequest request = owner.request;
        request.result = drawable;
        request.resultKey = key;
        if (request.onLoaded != null) {
            AndroidUtilities.runOnUIThread(request.onLoaded);
        }
    }
}
