package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;

/** Shows a raw animation (by resource) at a size; colours may replace the animation's. */
public class RawAnimationView extends ImageView {
    public final int kind;
    public int rawRes;
    public int width;
    public int height;

    public RawAnimationView(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    public void setAnimation(int rawRes, int width, int height, int[] colors) {
        this.rawRes = rawRes;
        this.width = width;
        this.height = height;
    }
}
