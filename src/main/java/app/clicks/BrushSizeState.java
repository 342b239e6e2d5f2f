package app.clicks;

import android.animation.ValueAnimator;

/** The brush size slider's range (min..max of the brush weight); animateTo moves it to a new range in 200 ms. */
public class BrushSizeState {
    public float min = 0.05f;
    public float max = 1.0f;
    public float targetMin = min;
    public float targetMax = max;

    public void animateTo(float newMin, float newMax) {
        float fromMin = min;
        float fromMax = max;
        targetMin = newMin;
        targetMax = newMax;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            min = fromMin + (newMin - fromMin) * t;
            max = fromMax + (newMax - fromMax) * t;
        });
        animator.setDuration(200);
        animator.start();
    }
}
