package viewer;

import android.graphics.RectF;
import android.view.View;

/** Where the viewer's open animation starts: a view's place on screen, its kind and corner radius. */
public class TransitionSource {
    public final View view;
    /** 1: a story view; the viewer then keeps its background clear. */
    public int type = 1;
    public final RectF rect = new RectF();
    public float radius;

    public TransitionSource(View view) {
        this.view = view;
    }

    /** The source for a view shown on screen, or null for none (no view, or not attached). */
    public static TransitionSource from(View view) {
        if (view == null || !view.isAttachedToWindow()) {
            return null;
        }
        TransitionSource source = new TransitionSource(view);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        source.rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return source;
    }

    /** Hides the source view while the viewer shows its content. */
    public void hide() {
        view.setVisibility(View.INVISIBLE);
    }
}
