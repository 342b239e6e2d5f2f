package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** What an empty list shows: a progress wheel while loading (e(true)), else a text. */
public class gx extends FrameLayout {
    public final ProgressBar progressView;
    public final TextView textView;
    public boolean showingProgress;

    public gx(Context context) {
        super(context);
        progressView = new ProgressBar(context);
        textView = new TextView(context);
        addView(progressView);
        addView(textView);
        e(false);
    }

    /** Shows the progress wheel (true) or the text (false). */
    public void e(boolean progress) {
        showingProgress = progress;
        progressView.setVisibility(progress ? VISIBLE : GONE);
        textView.setVisibility(progress ? GONE : VISIBLE);
    }
}
