package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A frame that sizes itself to its content's aspect ratio, drawn once the first video frame is ready. */
public class AspectRatioFrameLayout extends FrameLayout {
    public boolean drawingReady;
    private float aspectRatio;
    private int rotation;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public void setDrawingReady(boolean value) {
        drawingReady = value;
    }

    /** width / height of the content (0: unknown), and its rotation in degrees. */
    public void setAspectRatio(float ratio, int rotation) {
        if (aspectRatio != ratio || this.rotation != rotation) {
            aspectRatio = ratio;
            this.rotation = rotation;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float ratio = rotation == 90 || rotation == 270 ? 1 / aspectRatio : aspectRatio;
        if (width > height * ratio) {
            width = (int) (height * ratio);
        } else {
            height = (int) (width / ratio);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
