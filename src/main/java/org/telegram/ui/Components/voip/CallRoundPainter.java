package org.telegram.ui.Components.voip;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * Paints call-screen backgrounds with one gradient spread over the whole screen: each view that
 * uses it passes its position so its piece of the gradient lines up with the others.
 */
public class CallRoundPainter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final int topColor;
    private final int bottomColor;
    private View attached;
    private int gradientHeight;

    public CallRoundPainter(int topColor, int bottomColor) {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
    }

    public void attach(View view) {
        attached = view;
    }

    public void updatePosition(float x, float y) {
        int height = attached != null && attached.getRootView() != null ? attached.getRootView().getHeight() : 0;
        if (height <= 0) {
            height = 1;
        }
        if (height != gradientHeight) {
            gradientHeight = height;
            paint.setShader(new LinearGradient(0, 0, 0, height, topColor, bottomColor, Shader.TileMode.CLAMP));
        }
        matrix.setTranslate(-x, -y);
        paint.getShader().setLocalMatrix(matrix);
    }

    public Paint getPaint() {
        return paint;
    }
}
