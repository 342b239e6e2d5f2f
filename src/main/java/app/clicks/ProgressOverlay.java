package app.clicks;

import android.content.Context;
import android.view.View;

/** A progress shade drawn over content (0 to 1). */
public class ProgressOverlay extends View {
    public float progress;

    public ProgressOverlay(Context context) {
        super(context);
    }
}
