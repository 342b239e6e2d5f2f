/*
 * Builds a header with one icon centered in the frame and keeps two states set from outside: a
 * tilt, applied as a rotation about the horizontal axis, and a pause that hides or shows a
 * particles view handed in later. The particles view must be set before setPaused for the pause to
 * reach it; a view set afterwards keeps its own visibility.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;

/** The big currency icon of a balance screen's header (size dp), tilted as the list scrolls; paused stops its particles. */
public class StarsHeaderView extends FrameLayout {
    public final int size;
    public final boolean small;
    public final ImageView iconView;
    public View starParticlesView;
    public float tilt;
    public boolean paused;

    public StarsHeaderView(int size, Context context, boolean small) {
        super(context);
        this.size = size;
        this.small = small;
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.mini_gram_72);
        // The icon is 60% of size, converted to pixels: size 80 gives dp(48).
        int icon = AndroidUtilities.dp(size * 0.6f);
        addView(iconView, new LayoutParams(icon, icon, android.view.Gravity.CENTER));
    }

    public void setStarParticlesView(View view) {
        starParticlesView = view;
    }

    /** Tilts the icon by degrees. */
    public void setHeaderTilt(float degrees) {
        tilt = degrees;
        iconView.setRotationX(degrees);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (starParticlesView != null) {
            // INVISIBLE hides the particles but keeps their space in the layout.
            starParticlesView.setVisibility(paused ? INVISIBLE : VISIBLE);
        }
    }
}
