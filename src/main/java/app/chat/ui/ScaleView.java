package app.chat.ui;

import android.content.Context;
import android.view.View;

/** A view that grows (scale 1 and up) while pressed. */
public class ScaleView extends View {
    public float scale = 1f;

    public ScaleView(Context context) {
        super(context);
    }
}
