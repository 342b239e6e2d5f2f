package paint;

import android.content.Context;
import android.view.View;

/** The round video placed on a story as a paint entity. */
public class RoundEntityView extends View {
    public RoundEntityView(Context context) {
        super(context);
    }
}
