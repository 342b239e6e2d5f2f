package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.slide.SlideAnimator;

/** An overlay shown over a hint: its container, whether it shows, and the animator of the view under it. */
public class OverlayController {
    public final Container container;
    public final SlideAnimator visibilityAnimator;
    public boolean visible;

    public OverlayController(Context context, SlideAnimator visibilityAnimator) {
        this.container = new Container(context);
        this.visibilityAnimator = visibilityAnimator;
    }

    public void close() {
        visible = false;
        container.setVisibility(View.GONE);
    }

    /** The overlay's content; reset puts it back where it was laid out. */
    public static class Container extends FrameLayout {
        public Container(Context context) {
            super(context);
        }

        public void reset() {
            setTranslationX(0);
            setTranslationY(0);
            setScaleX(1f);
            setScaleY(1f);
            setAlpha(1f);
        }
    }
}
