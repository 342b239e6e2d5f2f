package app.pages;

import android.content.Context;
import android.view.View;

/** The progress line of a page (0 to 1). */
public class PageProgressView extends View {
    public float progress;

    public PageProgressView(Context context) {
        super(context);
    }
}
