package app.clicks;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/** A photo whose subject is cut out (segmented); processing while a segmentation runs. */
public class SegmentationView extends View {
    public boolean processing;
    /** How many segmentations were started (the first and any retries). */
    public int starts;

    public SegmentationView(Context context) {
        super(context);
    }

    /** Starts cutting the subject out of bitmap (tier and quality: how fine). */
    public void segment(Bitmap bitmap, int tier, Object quality) {
        processing = true;
        starts++;
    }
}
