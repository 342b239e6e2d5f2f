package app.cyrimex;

import android.graphics.drawable.ColorDrawable;

/** Plain background of a block view in the page colour. */
public class PageBackground extends ColorDrawable {
    public PageBackground() {
    }

    public PageBackground(int color) {
        super(color);
    }
}
