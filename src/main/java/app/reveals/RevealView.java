package app.reveals;

import android.content.Context;
import android.view.View;

/** A view revealed by a growing circle; revealAmount runs from 0 to 1. */
public class RevealView extends View {
    public float revealAmount;

    public RevealView(Context context) {
        super(context);
    }
}
