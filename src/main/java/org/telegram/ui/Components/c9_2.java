package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/** An image view that can clip its picture to rounded corners (avatars, previews). */
public class c9_2 extends ImageView {

    private int roundRadius;

    public c9_2(Context context) {
        super(context);
    }

    /** Corner radius in px; 0 draws square corners. */
    public void setRoundRadius(int radius) {
        roundRadius = radius;
        setClipToOutline(radius > 0);
        setOutlineProvider(radius > 0 ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundRadius);
            }
        } : ViewOutlineProvider.BACKGROUND);
        invalidateOutline();
    }

    /** Shows the placeholder drawable for the object (user or chat); no remote photo is loaded. */
    public void setForObject(Object object, android.graphics.drawable.Drawable placeholder) {
        setImageDrawable(placeholder);
    }

    /** The image and thumbnail being shown (the files are not loaded in this build: the view stays empty). */
    public org.telegram.messenger.pc_2 imageLocation, thumbLocation;

    public void g(int cacheType, long size, Object parent, String filter, String thumbFilter, android.graphics.drawable.Drawable thumb, org.telegram.messenger.pc_2 image, org.telegram.messenger.pc_2 thumbImage) {
        imageLocation = image;
        thumbLocation = thumbImage;
        setImageDrawable(thumb);
    }

    public int getRoundRadius() {
        return roundRadius;
    }
}
