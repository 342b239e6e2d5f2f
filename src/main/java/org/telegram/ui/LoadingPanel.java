/*
 * Centres one spinner in a frame layout and shows it only while loading is true. loadsFinished
 * counts calls to onLoadFinished and is never reset here.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The bottom panel of a paged list: a spinner shown while pages are loading. */
public class LoadingPanel extends FrameLayout {

    public final ProgressBar progressBar;
    public boolean loading;
    public int loadsFinished;

    public LoadingPanel(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public void setLoading(boolean loading, boolean animated) {
        this.loading = loading;
        // GONE rather than INVISIBLE, so the hidden spinner takes no space in the panel.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setLoading(boolean loading) {
        // The one-argument form always passes animated as true.
        setLoading(loading, true);
    }

    /** A page finished loading. */
    public void onLoadFinished() {
        loadsFinished++;
    }
}
