package org.telegram.messenger;

import android.view.View;

/** A view driven by an animation: the animation's fraction (0..1); the view is redrawn as it changes. */
public class AnimatedViewHost {
    public float fraction;
    public View view;
}
