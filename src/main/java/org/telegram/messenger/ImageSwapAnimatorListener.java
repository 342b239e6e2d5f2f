/*
 * Animator update listener that shrinks an image toward half size and back, and swaps its drawable
 * once at the midpoint.
 */
package org.telegram.messenger;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageSwapAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Drawable drawable;
    public final ImageView imageView;
    public final AtomicBoolean imageSwapped;

    public ImageSwapAnimatorListener(ImageView imageView, AtomicBoolean imageSwapped, Drawable drawable) {
        this.imageView = imageView;
        this.imageSwapped = imageSwapped;
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = ((Float)animator.getAnimatedValue()).floatValue();
        // The scale follows a V shape: fraction 0 gives 1, 0.25 gives 0.75, 0.5 gives 0.5, and 1
        // gives 1.
        float scale = Math.abs(fraction - 0.5f) + 0.5f;
        this.imageView.setScaleX(scale);
        this.imageView.setScaleY(scale);
        // The shared flag limits the swap to the first frame at or past 0.5, even when later
        // frames also pass that point.
        if (fraction >= 0.5f && !this.imageSwapped.get()) {
            this.imageSwapped.set(true);
            this.imageView.setImageDrawable(this.drawable);
        }
    }
}
