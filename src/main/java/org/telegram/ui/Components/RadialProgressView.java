package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * A round progress mark: an arc of size px, filled to progress (0..1); with noProgress it is an
 * endless quarter arc instead.
 */
public class RadialProgressView extends View {
    public final ActionBarHost resourcesProvider;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int size = AndroidUtilities.dp(40);
    private boolean noProgress = true;
    private float progress;

    public RadialProgressView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(AndroidUtilities.dp(3));
        paint.setColor(0xff3390ec);
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setNoProgress(boolean noProgress) {
        this.noProgress = noProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(rect, -90, noProgress ? 90 : 360 * progress, false, paint);
    }
}
