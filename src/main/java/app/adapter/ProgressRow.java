package app.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import app.callbacks2.ProgressBarView;

/** A row with a progress bar that fills up to 1 minus metrics.extent. */
public class ProgressRow extends FrameLayout {
    public final ProgressBarView progressBar;
    public final Metrics metrics = new Metrics();

    /** The part of the row the bar leaves free (0 to 1). */
    public static class Metrics {
        public float extent;
    }

    public ProgressRow(Context context) {
        super(context);
        progressBar = new ProgressBarView(context);
        addView(progressBar);
    }
}
