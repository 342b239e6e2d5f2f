package app.bridge2;

import android.content.Context;
import android.view.View;

/** A view drawn over the editor. */
public class OverlayView extends View {
    public OverlayView(Context context) {
        super(context);
    }
}
