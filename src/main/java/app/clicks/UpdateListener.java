package app.clicks;

import android.animation.ValueAnimator;
import android.view.View;

/** Per-frame animator update, by kind: 3 fades the view in with the animated value (0 to 1). */
public class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int kind;

    public UpdateListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setAlpha((float) animation.getAnimatedValue());
    }
}
