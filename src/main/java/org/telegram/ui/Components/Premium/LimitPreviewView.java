/*
 * Paints a rounded limit bar behind three children: an icon and two count labels. onDraw fills the
 * whole view with the faint track, then the accent fill sized by currentValue against limit.
 * dispatchDraw then draws the children shifted sideways by shakeOffset. The shift is applied only
 * around the children, so the bar itself stays in place while the icon and labels move. The counts
 * and limit are fixed at construction, so the fill never changes afterwards.
 */
package org.telegram.ui.Components.Premium;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/**
 * A bar showing how much of a limit is used: the current count at its start (with an icon when
 * one is given), the limit at its end, the used part filled. shakeOffset (dp) moves it sideways.
 */
public class LimitPreviewView extends FrameLayout {

    public final TextView currentCountView;
    public final TextView limitCountView;
    public final ImageView iconView;
    public float shakeOffset;
    private final GradientDrawable track = new GradientDrawable();
    private final GradientDrawable fill = new GradientDrawable();
    private final int currentValue;
    private final int limit;

    public LimitPreviewView(int iconRes, int currentValue, int limit, Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.currentValue = currentValue;
        this.limit = limit;
        // FrameLayout skips onDraw by default, so without this line the track and fill would never
        // be painted.
        setWillNotDraw(false);
        int accent = Theme.getColor(Theme.keyHeaderBackground, resourcesProvider);
        track.setColor(Theme.multAlpha(0.15f, accent));
        track.setCornerRadius(AndroidUtilities.dp(12));
        fill.setColor(accent);
        fill.setCornerRadius(AndroidUtilities.dp(12));
        iconView = new ImageView(context);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        addView(iconView, new LayoutParams(AndroidUtilities.dp(24), AndroidUtilities.dp(24), Gravity.START | Gravity.CENTER_VERTICAL));
        currentCountView = new TextView(context);
        limitCountView = new TextView(context);
        for (TextView view : new TextView[] {currentCountView, limitCountView}) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            view.setTypeface(AndroidUtilities.bold());
            view.setTextColor(0xffffffff);
        }
        currentCountView.setText(String.valueOf(currentValue));
        limitCountView.setText(String.valueOf(limit));
        // The 30dp start padding keeps the count clear of the 24dp icon; with no icon (iconRes 0)
        // it sits 12dp from the edge.
        currentCountView.setPadding(AndroidUtilities.dp(iconRes != 0 ? 30 : 12), 0, 0, 0);
        limitCountView.setPadding(0, 0, AndroidUtilities.dp(12), 0);
        addView(currentCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(limitCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        setMinimumHeight(AndroidUtilities.dp(30));
    }

    public void setIconScale(float scale) {
        iconView.setScaleX(scale);
        iconView.setScaleY(scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.setBounds(0, 0, getWidth(), getHeight());
        track.draw(canvas);
        // With a limit of 0 or less, part is 0, which avoids dividing by zero. Counts above the
        // limit clamp to 1. For example, 3 of 4 on a 400px bar gives part 0.75 and a 300px fill.
        float part = limit <= 0 ? 0 : Math.min(1f, currentValue / (float) limit);
        fill.setBounds(0, 0, Math.round(getWidth() * part), getHeight());
        fill.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // shakeOffset is in dp, so a value of 4 moves the children by dp(4) pixels. Restoring the
        // canvas afterwards keeps later drawing unshifted.
        canvas.translate(AndroidUtilities.dp(shakeOffset), 0);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
