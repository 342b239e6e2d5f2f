package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.Components.ru0;

/** The photo editor surface: G0 shows the photo bitmap, O0 holds views laid over it. */
public class hq0 extends FrameLayout implements ru0 {
    public final View G0;
    public final FrameLayout O0;

    public hq0(Context context) {
        super(context);
        G0 = new View(context);
        addView(G0);
        O0 = new FrameLayout(context);
        addView(O0);
    }
}
