package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** A view that shows one animated text drawable; the flags set which parts of a text change animate. */
public class BaseDrawableView extends View {
    private final a6_2 drawable = new a6_2();

    public BaseDrawableView(Context context, boolean d, boolean e, boolean f, boolean g, boolean h) {
        super(context);
        drawable.D = d;
        drawable.E = e;
        drawable.F = f;
        drawable.G = g;
        drawable.H = h;
    }

    public a6_2 getDrawable() {
        return drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.draw(canvas, getHeight());
    }
}
