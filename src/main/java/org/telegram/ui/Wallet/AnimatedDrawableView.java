/*
 * Draws a drawable for an AnimationHost, sending the actual drawing back through the base view's
 * onDraw by way of CanvasTask objects. In mode 0 it scales the canvas about the left edge at
 * mid-height and stores that scale in host.currentScale; other modes draw unscaled. In both modes
 * the host's drawShifted applies an offset that fades out as host.progress goes from 0 to 1.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Canvas;

import org.telegram.ui.CanvasTask;
import org.telegram.ui.Components.BaseDrawableView;

public final class AnimatedDrawableView extends BaseDrawableView {
    public final AnimationHost host;
    public final int mode;

    public AnimatedDrawableView(AnimationHost host, Context context, int i) {
        super(context, false, true, true, true, true);
        mode = i;
        this.host = host;
    }

    /**
     * These static entry points let helper tasks reach the superclass onDraw, which is otherwise
     * only reachable through the private callSuperOnDraw.
     */
    public static void drawScaledBase(AnimatedDrawableView view, Canvas canvas) {
        view.callSuperOnDraw(canvas);
    }

    public static void drawBase(AnimatedDrawableView view, Canvas canvas) {
        view.callSuperOnDraw(canvas);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int count;
        switch (mode) {
            case 0: {
                float measuredWidth = this.getDrawable().getFullWidth();
                float scale = host.getBaseScale();
                float fit = 1.0f;
                // A zero or negative width leaves fit at 1 and avoids a division by zero; because
                // fit never exceeds 1, the drawable is only ever shrunk.
                if (measuredWidth > 0.0f) {
                    fit = Math.min(1.0f, host.maxWidth / measuredWidth);
                }
                // Interpolates between the base scale and the scale that fits the drawable into maxWidth
                float scaleFactor = ((fit - scale) * (this.host.progress / 1.0f)) + scale;
                // For example, base scale 1, fit 0.5 and progress 0.4 give (0.5 - 1) * 0.4 + 1 =
                // 0.8.
                host.currentScale = scaleFactor;
                count = canvas.save();
                canvas.scale(scaleFactor, scaleFactor, 0, this.getHeight() / 2.0f);
                // At progress 0 the full animated shift applies, and at progress 1 no shift
                // applies.
                this.host.drawShifted((1.0f - (this.host.progress / 1.0f)) * this.host.shiftAnimator.animateTo(false, this.host.shiftTarget), new DrawableTask(getDrawable(), 4), new CanvasTask(18, this, canvas));
                canvas.restoreToCount(count);
            }
            return;
            default: {
                this.host.drawShifted((1.0f - (this.host.progress / 1.0f)) * this.host.shiftAnimator.animateTo(false, this.host.shiftTarget), new DrawableTask(getDrawable(), 4), new CanvasTask(19, this, canvas));
            }
            return;
        }
    }

    private void callSuperOnDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
