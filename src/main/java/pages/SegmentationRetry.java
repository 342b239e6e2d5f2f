/*
 * Calls the view's segment again with the bitmap, tier and quality captured when the task was
 * made, so a later run repeats the same request.
 */
package pages;

import android.graphics.Bitmap;

import app.clicks.SegmentationView;

import org.telegram.ui.ao0;

/** Starts a segmentation again (kind 1: after the module finished downloading). */
public class SegmentationRetry implements Runnable {
    public final SegmentationView view;
    public final Bitmap bitmap;
    public final int tier;
    public final ao0 quality;
    public final int kind;

    public SegmentationRetry(SegmentationView view, Bitmap bitmap, int tier, ao0 quality, int kind) {
        this.view = view;
        this.bitmap = bitmap;
        this.tier = tier;
        this.quality = quality;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.segment(bitmap, tier, quality);
    }
}
