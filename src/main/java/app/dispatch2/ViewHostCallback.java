package app.dispatch2;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.TextureView;

/** What a hosted preview view asks of its host: visibility, its texture view, an overlay to draw, state flags. */
public interface ViewHostCallback {
    void onVisibilityChanged(boolean visible);

    void onNoop();

    TextureView getTextureView();

    void drawOverlay(Canvas canvas, RectF rect, float x, float y, float scale, int alpha, boolean pressed);

    boolean isAvailable();

    boolean isPaused();

    boolean isEnabledFlag();

    void onResume();
}
