package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The row at the end of a list while its next page loads. */
public class LoadingCell extends FrameLayout {
    public LoadingCell(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }
}
