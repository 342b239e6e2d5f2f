package app.callbacks2;

import android.content.Context;
import android.view.View;

/** A view drawn over a sheet, redrawn by a posted task. */
public class OverlayView extends View {

    public OverlayView(Context context) {
        super(context);
    }
}
