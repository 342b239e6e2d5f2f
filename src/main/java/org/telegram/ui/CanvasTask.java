package org.telegram.ui;

import android.graphics.Canvas;

import org.telegram.ui.Wallet.AnimatedDrawableView;

/** Draws a view's own content on a canvas: 18 the scaled base of an AnimatedDrawableView, 19 its plain base. */
public class CanvasTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Canvas canvas;

    public CanvasTask(int kind, Object target, Canvas canvas) {
        this.kind = kind;
        this.target = target;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        if (kind == 18) {
            AnimatedDrawableView.drawScaledBase((AnimatedDrawableView) target, canvas);
        } else if (kind == 19) {
            AnimatedDrawableView.drawBase((AnimatedDrawableView) target, canvas);
        }
    }
}
