package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** What an empty list shows: a progress wheel while loading (showProgress(true)), else a text. */
public class EmptyListView extends FrameLayout {
    public final ProgressBar progressView;
    public final TextView textView;
    public boolean showingProgress;

    public EmptyListView(Context context) {
        super(context);
        progressView = new ProgressBar(context);
        textView = new TextView(context);
        addView(progressView);
        addView(textView);
        showProgress(false);
    }

    /** Shows the progress wheel (true) or the text (false). */
    public void showProgress(boolean progress) {
        showingProgress = progress;
        progressView.setVisibility(progress ? VISIBLE : GONE);
        textView.setVisibility(progress ? GONE : VISIBLE);
    }
}
