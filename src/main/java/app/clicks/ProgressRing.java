package app.clicks;

import android.content.Context;
import android.view.View;

/** A round progress indicator (0 to 1). */
public class ProgressRing extends View {
    public float progress;

    public ProgressRing(Context context) {
        super(context);
    }
}
