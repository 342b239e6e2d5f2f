package org.telegram.messenger;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

/**
 * Records which bitmap and which generation id were last seen, holding the bitmap only weakly.
 */
public final class BitmapFingerprint {
    public long generationId;
    public Object bitmapRef;
    public boolean dirty;
    /** As a send result (OperationsAnalytics.postRequest): 1 accepted, 2 retry, 3 rejected, 4 disabled, 5 opted out, 6 cancelled. */
    public int status;
    public boolean cancelled;

    /**
     * Dirty until the first update, so a new fingerprint always reports a change.
     */
    public BitmapFingerprint() {
        dirty = true;
    }

    // Starts clean, as if a null bitmap had been recorded.
    public BitmapFingerprint(int i) {}

    public boolean isChanged(Bitmap bitmap) {
        if (dirty) {
            return true;
        }
        // If the bitmap has been collected, this reads as null and no longer matches a live
        // bitmap.
        WeakReference weakReference = (WeakReference) bitmapRef;
        if ((weakReference != null ? (Bitmap) weakReference.get() : null) != bitmap) {
            return true;
        }
        // A null or recycled bitmap counts as generation 0, the same value update stores for it.
        return (bitmap == null || bitmap.isRecycled() ? 0L : bitmap.getGenerationId()) != generationId;
    }

    public void update(Bitmap bitmap) {
        bitmapRef = bitmap != null ? new WeakReference(bitmap) : null;
        generationId = (bitmap == null || bitmap.isRecycled()) ? 0L : bitmap.getGenerationId();
        dirty = false;
    }
}
